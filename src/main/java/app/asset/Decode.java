/*
 * Passes a single byte-array argument to Decoder.decode and returns null for a null argument. Any
 * other type, and any failure during decoding, is thrown back to the caller without being wrapped.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

public class Decode extends NamedFunction
	{
		public Decode( List args )
			throws NamedFunction.InvalidNumberOfArguments
			{
				super(info, args);
				checkArgCount(1,1);
			}

		@Override
		public Object evaluate()
			{
				Object value;
				try
					{
						if ((value = argument(0)) == null)
							{
								return (null);
							}
						if (value instanceof byte[])
							{
								return (Decoder.decode((byte[]) value));
							}
						else
							{
								// Non-byte-array input is reported by throwing here, and the catch
								// below passes this exception on unchanged.
								throw new Exception("Input is not a byte array.");
							}

					}
				catch (Throwable t)
					{
						// rethrow never returns normally; the throw keyword only tells the
						// compiler that this path ends.
						throw rethrow(t);
					}
			}

		// Rethrows any throwable, checked or not, without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow( Throwable thrown)
			throws T
			{
				// The cast is erased at runtime, so the original throwable propagates as-is even
				// though evaluate declares no checked exceptions.
				throw (T) thrown;
			}

		public static final FunctionInfo info = new DecodeInfo();

	}
