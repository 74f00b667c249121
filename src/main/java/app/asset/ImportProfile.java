package app.asset;

import arc.file.matching.parser.ExSyntaxError;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An import profile kept on the server: a root profile with one construct that takes every entry.
 */
public class ImportProfile extends Profile {

	private ImportProfile() {
		super("import");
	}

	/**
	 * Reads "key = value" lines; blank lines and lines starting with "#" are skipped. "construct"
	 * (required) names the construct, "namespace" and "type" are those of its assets.
	 */
	public static ImportProfile parse(File file) throws IOException, ExSyntaxError {
		Map<String, String> values = new HashMap<>();
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			int eq = line.indexOf('=');
			String key = eq < 0 ? line : line.substring(0, eq).trim();
			if (eq < 0 || !(key.equals("construct") || key.equals("namespace") || key.equals("type"))) {
				throw new ExSyntaxError("Line " + (i + 1) + ": expected construct, namespace or type = value: " + line);
			}
			values.put(key, line.substring(eq + 1).trim());
		}
		if (Strings.isEmpty(values.get("construct"))) {
			throw new ExSyntaxError("No construct named");
		}
		ImportProfile profile = new ImportProfile();
		profile.add(new Construct(values.get("construct"), values.get("namespace"), values.get("type"), null));
		return profile;
	}
}
