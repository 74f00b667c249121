/*
 * Tests the expression functions by building each one from a list of constant argument expressions
 * and evaluating it. Each test checks the result for ordinary input, mixed types and null. The
 * Factory interface lets a constructor reference such as Checksum::new stand for a function, so
 * eval can wrap raw values with args, construct the function and evaluate it in one call. Argument
 * counts are checked when the function is constructed, before any evaluation.
 */
package app.asset;

import arc.function.NamedFunction;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ExpressionFunctionsTest
	{
		/**
		 * Has the shape of a function constructor that takes the argument list, so constructor
		 * references fit it.
		 */
		interface Factory
			{
				Expression create( List args ) throws Exception;
			}

		// Each value becomes a constant argument expression.
		static List args( Object... values )
			{ return (Arrays.stream(values).map(value -> (Expression) () -> value).toList()); }

		/**
		 * Builds the function from constant arguments and returns what evaluate gives; exceptions
		 * from construction or evaluation reach the test unchanged.
		 */
		static Object eval( Factory factory, Object... values )
			throws Exception
			{ return (factory.create(args(values)).evaluate()); }

		@Test
		void argumentCountIsChecked()
			{
				// The lambdas never call evaluate, so these exceptions must come from the
				// constructors themselves.
				assertThrows(NamedFunction.InvalidNumberOfArguments.class, () -> new Checksum(args("a", "b")));
				assertThrows(NamedFunction.InvalidNumberOfArguments.class, () -> new Divide(args(1)));
			}

		@Test
		void checksum()
			throws Exception
			{
				// 33 has a CRC of 0xA6216D9, padded to 8 digits.
				assertEquals(Arrays.asList("3610A686", "0A6216D9", null), eval(Checksum::new, Arrays.asList("hello", 33, null)));
				// A lone null argument gives null, while a list is checksummed element by element
				// and its null elements stay null.
				assertNull(eval(Checksum::new, (Object) null));
			}

		@Test
		void encodeAndDecode()
			throws Exception
			{
				// String input gives String output.
				assertEquals("aGVsbG8=", eval(Encode::new, "hello"));
				// Byte array input gives a byte array back, which Decode turns into the original
				// bytes.
				byte[] encoded = (byte[]) eval(Encode::new, "hi".getBytes());
				assertArrayEquals("aGk=".getBytes(), encoded);
				assertArrayEquals("hi".getBytes(), (byte[]) eval(Decode::new, encoded));
				assertNull(eval(Encode::new, (Object) null));
				assertNull(eval(Decode::new, (Object) null));
				// Decode rejects a String with a plain Exception, not a subclass, carrying a fixed
				// message.
				Exception thrown = assertThrows(Exception.class, () -> eval(Decode::new, "aGk="));
				assertEquals(Exception.class, thrown.getClass());
				assertEquals("Input is not a byte array.", thrown.getMessage());
			}

		@Test
		void divide()
			throws Exception
			{
				// Divide also takes two expressions directly; int over int gives the Double 0.25
				// rather than integer division.
				assertEquals(0.25, new Divide(() -> 1, () -> 4).evaluate());
				// A quotient that does not terminate, one over three, is rounded with
				// Divide.MATH_CONTEXT and stays a BigDecimal.
				assertEquals(BigDecimal.ONE.divide(new BigDecimal(3), Divide.MATH_CONTEXT), eval(Divide::new, BigDecimal.ONE, 3));
				// Long over BigDecimal gives the exact BigDecimal 2.5.
				assertEquals(new BigDecimal("2.5"), eval(Divide::new, 5L, new BigDecimal(2)));
				// Unlike the Integer divisor above, a short divisor with a BigDecimal dividend
				// yields a Double.
				assertEquals(0.25, eval(Divide::new, BigDecimal.ONE, (short) 4));
				// A null on either side gives Integer 0 rather than null or an exception.
				assertEquals(0, eval(Divide::new, null, 4));
				assertEquals(0, eval(Divide::new, 4, null));
				// A non-numeric string on either side fails with AssertionError.
				assertThrows(AssertionError.class, () -> eval(Divide::new, "x", 4));
				assertThrows(AssertionError.class, () -> eval(Divide::new, 4, "x"));
			}

		@Test
		void equal()
			throws Exception
			{
				// Numbers compare by value across Integer and Long, and the string "10" equals 10,
				// but a Boolean never equals a number. Two nulls are equal; one null is not.
				assertEquals(true, eval(Equal::new, 1, 1L));
				assertEquals(false, eval(Equal::new, "a", "b"));
				assertEquals(true, eval(Equal::new, "10", 10));
				assertEquals(false, eval(Equal::new, true, 1));
				assertEquals(true, eval(Equal::new, null, null));
				assertEquals(false, eval(Equal::new, null, 1));
				assertEquals(false, eval(Equal::new, 1, null));
			}

		@Test
		void lessAndGreater()
			throws Exception
			{
				// Numbers and strings are ordered, and Booleans compare false both ways. A null
				// ranks above any value here: null < 1 is false, 1 < null is true, null > 1 is
				// true, and two nulls are neither less nor greater.
				assertEquals(true, eval(LessThan::new, 1, 2.5));
				assertEquals(false, eval(LessThan::new, "b", "a"));
				assertEquals(false, eval(LessThan::new, true, 1));
				assertEquals(false, eval(LessThan::new, null, null));
				assertEquals(false, eval(LessThan::new, null, 1));
				assertEquals(true, eval(LessThan::new, 1, null));
				assertEquals(true, eval(GreaterThan::new, "b", "a"));
				assertEquals(false, eval(GreaterThan::new, 1, 2.5));
				assertEquals(false, eval(GreaterThan::new, true, 1));
				assertEquals(false, eval(GreaterThan::new, null, null));
				assertEquals(true, eval(GreaterThan::new, null, 1));
				assertEquals(false, eval(GreaterThan::new, 1, null));
			}

		@Test
		void orEqual()
			throws Exception
			{
				// The or-equal forms hold for equal numbers and equal strings, and two nulls
				// satisfy LessOrEqual. With one null, only GreaterOrEqual with the null on the
				// left holds.
				assertEquals(true, eval(LessOrEqual::new, 1, 1.0));
				assertEquals(false, eval(LessOrEqual::new, "b", "a"));
				assertEquals(false, eval(LessOrEqual::new, true, 1));
				assertEquals(true, eval(LessOrEqual::new, null, null));
				assertEquals(false, eval(LessOrEqual::new, null, 1));
				assertEquals(false, eval(LessOrEqual::new, 1, null));
				assertEquals(true, eval(GreaterOrEqual::new, "a", "a"));
				assertEquals(false, eval(GreaterOrEqual::new, 1, 2));
				assertEquals(false, eval(GreaterOrEqual::new, true, 1));
				assertEquals(true, eval(GreaterOrEqual::new, null, 1));
				assertEquals(false, eval(GreaterOrEqual::new, 1, null));
			}

		@Test
		void lessThanReducesByTheRightSidesGreaterThan()
			throws Exception
			{
				// The right-hand function overrides greaterThan, so the reduced form of a < b can
				// come from b > a.
				Expression reduced = () -> "reduced";
				NamedFunction plain = new First(args(1));
				NamedFunction knowing = new First(args(2))
					{
						@Override
						public Expression greaterThan( Expression other )
							{ return (reduced); }
					};
				// assertSame shows that reduce returns exactly the expression that the right
				// operand's greaterThan gave.
				assertSame(reduced, new LessThan(args(1, 2)).reduce(plain, knowing));
			}

		@Test
		void firstAndLast()
			throws Exception
			{
				// A list argument gives its first or last element, and the argument on the other
				// side is not used. Plain values give the first or last argument itself.
				assertEquals("a", eval(First::new, List.of("a", "b"), "z"));
				assertEquals("x", eval(First::new, "x", "y"));
				assertEquals("b", eval(Last::new, "z", List.of("a", "b")));
				assertEquals("y", eval(Last::new, "x", "y"));
			}

		@Test
		void formatDate()
			throws Exception
			{
				// Accepts a Date or epoch milliseconds, a pattern and a zone name; 86,400,000 ms
				// is one day, so the second formatted day is one later. Text in dd-MMM-yyyy
				// HH:mm:ss form is parsed. Unparseable text or null gives null.
				assertEquals("1970-01-01 00:00", eval(FormatDate::new, new Date(0), "yyyy-MM-dd HH:mm", "UTC"));
				assertEquals(List.of("1970-01-01", "1970-01-02"), eval(FormatDate::new, List.of(0L, 86_400_000L), "yyyy-MM-dd", "UTC"));
				assertEquals("10:20:30", eval(FormatDate::new, "02-Jan-1970 10:20:30", "HH:mm:ss"));
				assertNull(eval(FormatDate::new, "not a date"));
				assertNull(eval(FormatDate::new, (Object) null));
			}

		@Test
		void isEmpty()
			throws Exception
			{
				// Null and an empty list count as empty; a non-empty string does not.
				assertEquals(true, eval(IsEmpty::new, (Object) null));
				assertEquals(true, eval(IsEmpty::new, List.of()));
				assertEquals(false, eval(IsEmpty::new, "x"));
			}

		@Test
		void join()
			throws Exception
			{
				// Four items, two of them empty or null.
				List items = Arrays.asList("a", "", null, "b");
				// By default empty and null items keep their slots, so three separators appear; a
				// false third argument drops them. A missing or null separator joins with nothing.
				// A string is not split, so it gives null.
				assertEquals("a---b", eval(Join::new, items, "-"));
				assertEquals("a-b", eval(Join::new, items, "-", false));
				assertEquals("ab", eval(Join::new, List.of("a", "b")));
				assertEquals("ab", eval(Join::new, List.of("a", "b"), null));
				assertNull(eval(Join::new, "a,b", ","));
			}

		@Test
		void normalizeAndToBoolean()
			throws Exception
			{
				// A letter plus a combining mark becomes the single precomposed character.
				assertEquals("\u00e9", eval(Normalize::new, "e\u0301"));
				assertNull(eval(Normalize::new, (Object) null));
				assertEquals(true, eval(ToBoolean::new, "yes"));
				assertEquals(false, eval(ToBoolean::new, (Object) null));
			}

		@Test
		void sequence()
			throws Exception
			{
				// With no parts, a sequence evaluates to null. Prepended parts run before appended
				// ones, and the last part's value is the result.
				Sequence sequence = new Sequence();
				assertNull(sequence.evaluate());
				List order = new ArrayList();
				sequence.append(() -> order.add("b") ? "b" : null);
				sequence.prepend(() -> order.add("a") ? "a" : null);
				assertEquals("b", sequence.evaluate());
				assertEquals(List.of("a", "b"), order);
			}

	}
