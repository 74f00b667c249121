package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of constructs and inner profiles that a compiler matches entries against.
 */
public class Profile {

	private final String name;
	private Profile parent;
	private final List<Construct> constructs = new ArrayList<>();
	private final List<Profile> profiles = new ArrayList<>();

	public Profile(String name) {
		this.name = name;
	}

	public void add(Construct construct) {
		constructs.add(construct);
	}

	public void add(Profile profile) {
		profile.parent = this;
		profiles.add(profile);
	}

	/**
	 * The outermost profile that holds this one.
	 */
	public Profile root() {
		return parent == null ? this : parent.root();
	}

	public Profile profile(String profileName) {
		for (Profile p : profiles) {
			if (p.name.equals(profileName)) {
				return p;
			}
		}
		return null;
	}

	public Construct construct(String constructName) {
		for (Construct c : constructs) {
			if (c.name().equals(constructName)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * The construct that takes the traversal's next entry: the profile's first, or null when it
	 * has none. Each file is then checked by the construct's accept.
	 */
	public Construct match(FileSystemCompiler compiler, Traversal traversal) {
		return constructs.isEmpty() ? null : constructs.get(0);
	}
}
