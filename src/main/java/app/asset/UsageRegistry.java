package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The usages, beyond a menu's own, whose services a menu asks for; the client registers none.
 */
public class UsageRegistry {

	private static final List<String> usages = new ArrayList<>();

	public static List<String> getUsages() {
		return usages;
	}
}
