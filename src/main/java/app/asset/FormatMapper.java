/*
 * Adapts FormatDate.format to the Mapper interface and holds the pattern and zone, so every mapped
 * element is formatted with the same settings.
 */
package app.asset;

class FormatMapper implements Mapper
	{
		FormatMapper(FormatDate owner, String formatSpec, String tz)
			{
				this.owner = owner;
				this.formatSpec = formatSpec;
				this.tz = tz;
			}

		@Override
		public Object apply( Object arg)
			{ return (owner.format(arg, formatSpec, tz)); }

		final FormatDate owner;
		final String formatSpec;
		final String tz;

	}
