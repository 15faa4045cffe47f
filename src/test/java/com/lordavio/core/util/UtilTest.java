/*
 * Checks the general helpers in Util and UtilCheck: null and emptiness tests, regex matching, byte
 * lengths and ranges, number-format validation, rounding, aggregates over number arrays, id
 * generation, Chinese-character detection, string-array edits, placeholder replacement, mapping a
 * JDBC row onto an entity through its setters, and MD5 hex digests. The entity test runs against
 * an in-memory H2 database, and the two nested classes are its mapping targets.
 */
package com.lordavio.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void emptinessChecks() {
		assertTrue(Util.isNull(null));
		// Only null counts as null; an empty string does not.
		assertFalse(Util.isNull(""));
		assertTrue(Util.strIsNullOrEmpty(""));
		assertFalse(Util.strIsNullOrEmpty("a"));
		assertTrue(Util.strIsNullOrEmpty((Object) null));
		// A non-null Integer counts as not empty even when its value is zero.
		assertTrue(Util.strNotIsNullOrEmpty(Integer.valueOf(0)));
		assertFalse(Util.collectionIsNotNull(new ArrayList<Object>()));
		assertTrue(Util.collectionIsNotNull(List.of(1)));
		assertFalse(Util.mapIsNotNull(null));
		assertTrue(Util.mapIsNotNull(Map.of(1, 2)));
		// A zero-length array counts as empty, just like an empty collection or map.
		assertFalse(Util.arrayIsNotEmpty(new String[0]));
		assertTrue(Util.arrayIsNotEmpty(new String[] { "a" }));
		assertFalse(UtilCheck.mapIsNotNull(new HashMap<>()));
		assertTrue(UtilCheck.mapIsNotNull(Map.of(1, 2)));
		assertFalse(UtilCheck.collectionIsNotNull(null));
		assertTrue(UtilCheck.collectionIsNotNull(List.<Object>of("a")));
	}

	@Test
	void regexMatchHonoursFlags() {
		assertFalse(Util.match("ABC", "abc"));
		assertTrue(Util.match("ABC", "abc", Pattern.CASE_INSENSITIVE));
	}

	@Test
	void lengthAndRanges() {
		// The Chinese character counts 3 bytes and the ASCII letter 1, as in UTF-8, so 中a totals
		// 4.
		assertEquals(4, Util.getLengthAsByte("中a"));
		assertEquals(0, Util.getLengthAsByte(""));
		// The length bound is exclusive and empty text fails: 3 against 4 passes, while 4 against
		// 4 and 0 do not.
		assertTrue(Util.inInLength("abc", 4));
		assertFalse(Util.inInLength("abcd", 4));
		assertFalse(Util.inInLength("", 4));
		// The numeric range checks include both ends: 5 is within 1 to 5, and 1.0 is within 1.0 to
		// 2.0.
		assertTrue(Util.isInInt(5, 1, 5));
		assertFalse(Util.isInInt(6, 1, 5));
		assertTrue(Util.isInDouble(1.0, 1.0, 2.0));
		assertFalse(Util.isInLong(0L, 1L, 2L));
	}

	@Test
	void numberFormats() {
		// Digits pass with or without a decimal part; a letter anywhere, or empty input, fails.
		assertTrue(Util.isNumber("123"));
		assertTrue(Util.isNumber("12.5"));
		assertFalse(Util.isNumber("abc"));
		assertFalse(Util.isNumber("1a2"));
		assertFalse(Util.isNumber(""));
		// With one number the text needs exactly that many digits; with two it takes a range, and
		// 2 digits lie within 1 to 3.
		assertTrue(Util.isNumber("1234", 4));
		assertFalse(Util.isNumber("123", 4));
		assertTrue(Util.isNumber("12", 1, 3));
		// With limits 4 and 2 and a leading sign allowed, -12.34 passes while 12.345 fails because
		// of its third decimal digit.
		assertTrue(Util.isDouble("-12.34", 4, 2));
		assertFalse(Util.isDouble("12.345", 4, 2));
		assertTrue(Util.isPositiveNumber("12.5"));
		assertTrue(Util.isPositiveNumber("7"));
		assertFalse(Util.isPositiveNumber("12a"));
		// A leading minus fails the positive check, and so does a trailing letter.
		assertFalse(Util.isPositiveNumber("-1"));
	}

	@Test
	void roundDouble() {
		// The result is text: 3.14159 to 2 places gives 3.14, and trailing zeros are dropped, so
		// 1.0 gives 1.
		assertEquals("3.14", Util.roundDouble(3.14159, 2));
		assertEquals("1", Util.roundDouble(1.0, 2));
	}

	@Test
	void maxAndMin() {
		Integer[] nums = { 4, 9, 1, 6 };
		// A string key picks the operation; an empty array yields null rather than an exception.
		assertEquals(9, Util.getMaxOrMin(nums, "max_value"));
		assertEquals(1, Util.getMaxOrMin(nums, "min_value"));
		assertNull(Util.getMaxOrMin(new Integer[0], "max_value"));
	}

	@Test
	void sumAverageVariance() {
		Integer[] nums = { 4, 9, 1, 6 };
		assertEquals(20.0, Util.getSumOrAvgOrVar(nums, "sum_value"));
		assertEquals(5.0, Util.getSumOrAvgOrVar(nums, "avg_value"));
		// Variance divides by the count: mean 5, squared deviations 1+16+16+1 = 34, and 34/4 =
		// 8.5.
		assertEquals(8.5, Util.getSumOrAvgOrVar(nums, "variance_value"));
		// A null entry adds nothing to the sum but still counts toward the mean: (4 + 0) / 2 =
		// 2.0.
		assertEquals(2.0, Util.getSumOrAvgOrVar(new Integer[] { 4, null }, "avg_value"));
	}

	@Test
	void ids() {
		assertEquals(10, Util.getRandom(10).length());
		// 36 characters is the hyphenated text form of a UUID.
		assertEquals(36, Util.getUUID().length());
		assertTrue(Util.getOnlyID().matches("\\d{18}"));
	}

	@Test
	void chineseCharacterRangeIsInclusive() {
		assertTrue(Util.isChinese('中'));
		// Both ends of the range U+4E00 to U+9FA5 count, but full-width punctuation such as 。 does
		// not.
		assertTrue(Util.isChinese('\u4e00'));
		assertTrue(Util.isChinese('\u9fa5'));
		assertFalse(Util.isChinese('a'));
		assertFalse(Util.isChinese('。'));
	}

	@Test
	void stringArrayEdits() {
		String[] abc = { "a", "b", "c" };
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, Util.addStr2Array(abc, "d"));
		// Insertion at index 1 shifts the later items right in a new array; the later asserts show
		// abc still holds a, b, c.
		assertArrayEquals(new String[] { "a", "x", "b", "c" }, Util.addStr2Array(abc, "x", 1));
		// A null array acts as empty, so an index past its end just produces the single item.
		assertArrayEquals(new String[] { "x" }, Util.addStr2Array(null, "x", 1));
		// Cutting removes the item at the index; an index past the end, 3 here, drops the last
		// item instead.
		assertArrayEquals(new String[] { "a", "c" }, Util.cutStr4Array(abc, 1));
		assertArrayEquals(new String[] { "a", "b" }, Util.cutStr4Array(abc, 3));
	}

	@Test
	void replacePlaceholders() {
		// Each {n} takes the nth extra argument, and every repeated placeholder is replaced.
		assertEquals("Li owes Wang Li", Util.replace("{0} owes {1} {0}", "Li", "Wang"));
	}

	/**
	 * The mapping target uses wrapper types, a String and a Date, and is filled only through its
	 * setters; the test reads the private fields directly.
	 */
	public static class Person {
		private Long id;
		private Integer age;
		private String name;
		private Date born;
		private Double score;

		public void setId(Long id) { this.id = id; }
		public void setAge(Integer age) { this.age = age; }
		public void setName(String name) { this.name = name; }
		public void setBorn(Date born) { this.born = born; }
		public void setScore(Double score) { this.score = score; }
	}

	/**
	 * The fields are all primitives, so mapping has to unbox the column values; serialVersionUID
	 * has no matching column or setter.
	 */
	public static class Primitives {
		static final long serialVersionUID = 1L;
		private long id;
		private int age;
		private double score;

		public void setId(long id) { this.id = id; }
		public void setAge(int age) { this.age = age; }
		public void setScore(double score) { this.score = score; }
	}

	@Test
	void resultSetRowsBecomeEntities() throws Exception {
		// The named in-memory H2 database lasts only while this connection is open.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:util")) {
			c.createStatement().execute("create table person(id bigint, age int, name varchar(20), born date, score double);"
					+ "insert into person values (1, 30, 'Li', date '2020-01-02', 1.5), (2, 40, 'Wang', null, 2.5)");
			ResultSet rs = c.createStatement().executeQuery("select * from person order by id");
			List<Person> people = new ArrayList<>();
			while (rs.next()) {
				// creatEntity reads only the current row, so it is called once after each next().
				people.add(Util.creatEntity(rs, Person.class));
			}
			assertEquals(2, people.size());
			Person li = people.get(0);
			assertEquals(1L, li.id);
			assertEquals(30, li.age);
			assertEquals("Li", li.name);
			// The DATE column arrives as java.sql.Date, which the Date setter accepts because it
			// is a subclass.
			assertEquals(java.sql.Date.valueOf("2020-01-02"), li.born);
			assertEquals(1.5, li.score);
			// The second row has a null date, and mapping still goes through.
			assertEquals("Wang", people.get(1).name);
			// a field without setter is skipped; primitive fields take numbers
			rs = c.createStatement().executeQuery("select * from person order by id");
			rs.next();
			Primitives p = Util.creatEntity(rs, Primitives.class);
			assertEquals(1L, p.id);
			assertEquals(30, p.age);
			assertEquals(1.5, p.score);
		}
	}

	@Test
	void md5() {
		// This is the lower-case hex MD5 of abc, the standard test vector.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.getMD5Str("abc"));
	}
}
