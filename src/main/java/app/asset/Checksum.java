/*
 * Computes a CRC-32 checksum of the string form of a value and returns it as upper-case hex. When
 * the argument is a Collection, each element gets its own checksum. evaluate handles the null and
 * collection cases and passes every single value to crc32Hex.
 */
package app.asset;

import arc.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

public class Checksum extends NamedFunction
	{
		public Checksum( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				// Exactly one argument is accepted.
				checkArgCount(1,1);
			}

		@Override
		public Object evaluate()
			throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, java.text.ParseException
			{
				Object value;
				if ((value = argument(0)) == null)
					{
						return (null);
					}

				// A collection yields a list of the same size, with one checksum per element in
				// iteration order; null elements produce null entries.
				if (value instanceof Collection)
					{
						Collection inputValues = (Collection) value;
						List result = new ArrayList(inputValues.size());
						Iterator itr = inputValues.iterator();
						while (itr.hasNext())
							{
								result.add(crc32Hex(itr.next()));
							}
						return (result);
					}
				else
					{
						return (crc32Hex(value));
					}
			}

		private static String crc32Hex( Object value )
			{
				if (value == null)
					return (null);
				CRC32 crc = new CRC32();
				// getBytes uses the platform default charset, so the same text can give different
				// checksums on hosts whose defaults differ.
				byte[] valBuff = value.toString().getBytes();
				crc.update(valBuff);
				// getValue holds an unsigned 32-bit value in a long, so there are at most 8 hex
				// digits, but toHexString drops leading zeros; for example, a value of 0xABC gives
				// "ABC", which is then passed to leftPad with width 8 and fill "0".
				String chk = Long.toHexString(crc.getValue()).toUpperCase();
				if (chk.length() < 8)
					chk = Strings.leftPad(chk, 8, "0");
				return (chk);
			}

		public static final FunctionInfo info = new ChecksumInfo();

	}
