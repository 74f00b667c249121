/*
 * Holds one process-wide environment version and tests versions against it. When none is set every
 * version passes, "development" passes in any case, and otherwise a version passes if
 * Versions.compare ranks it at or above the environment.
 */
package app.asset;

public class Environment {

    private static String environment;

    public static String getEnvironment() {
        return environment;
    }

    public static void setEnvironment(String environment) {
        Environment.environment = environment;
    }

    public static boolean isAllowedFor(String version){

        if(environment == null)
            return true;

        if(version.equalsIgnoreCase("development"))
            return true;

        if(Versions.compare(version, environment) >= 0)
            return true;

        return false;
    }
}
