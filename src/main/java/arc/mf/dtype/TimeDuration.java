package arc.mf.dtype;

/**
 * An amount of time in one unit, such as 7 days.
 */
public class TimeDuration {

	public enum Unit {
		SECOND("s"), MINUTE("min"), HOUR("h"), DAY("d"), WEEK("w"), MONTH("mon"), YEAR("y");

		private final String shortName;

		Unit(String shortName) {
			this.shortName = shortName;
		}

		/**
		 * The unit of a short name such as "d", or null for an unknown one.
		 */
		public static Unit unitForShortName(String shortName) {
			for (Unit u : values()) {
				if (u.shortName.equals(shortName)) {
					return u;
				}
			}
			return null;
		}
	}

	private final int amount;
	private final Unit unit;

	public TimeDuration(int amount, Unit unit) {
		this.amount = amount;
		this.unit = unit;
	}

	@Override
	public String toString() {
		return amount + " " + unit.shortName;
	}
}
