/*
 * Static helpers for null and empty checks, regex and range validation, rounding and statistics,
 * random and time-based IDs, array editing, placeholder substitution, mapping a JDBC ResultSet row
 * onto an entity, and MD5 hex hashing. Most empty checks go through strIsNullOrEmpty, which
 * compares against ConstantHelper.SplitMark.EMPTY. The numeric validators compile a fresh Pattern
 * on each call. The statistics methods pick their result by a ConstantHelper.MathValue key. The
 * class has no fields, so its calls share no state.
 */
package com.lordavio.core.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	
		public static boolean isNull(Object obj){
			if(obj == null){
				return true;
			}
			
			return false;
		}
		
		public static boolean strIsNullOrEmpty(String str){
			if(str == null || ConstantHelper.SplitMark.EMPTY.equals(str)){
				return true;
			}
			
			return false;
		}
		
		/**
		 * Non-String objects are tested through toString, so a value whose toString is "" counts
		 * as empty, while " " does not.
		 */
		public static boolean strIsNullOrEmpty(Object str){
			return isNull(str) ? true:ConstantHelper.SplitMark.EMPTY.equals(str.toString());
		}
		
		public static boolean strNotIsNullOrEmpty(Object str){
			return !strIsNullOrEmpty(str);
		}
		
		/**
		 * 普通的正则匹配
		 * 
		 * @return
		 */
		public static boolean match(String src,String regex,int flags){
			// matches() requires the whole of src to fit, so match("abc", "b") is false; flags are
			// Pattern flag bits such as Pattern.CASE_INSENSITIVE.
			Pattern p = Pattern.compile(regex,flags);
			Matcher m = p.matcher(src);
			return m.matches();
		}
		
		public static boolean match(String src,String regex){
			return match(src, regex, 0);
		}
		
		public static boolean collectionIsNotNull(Collection<? extends Object> c){
			if(c != null && c.size() > 0)
				return true;
			return false;
		}
		
		public static boolean mapIsNotNull(Map<? extends Object, ? extends Object> map){
			if(map == null || map.size() <= 0)
				return false;
			return true;
		}
		
		public static boolean arrayIsNotEmpty(Object[] obj){
			if(obj == null || obj.length <= 0 ) return false;
			return true;
		}
		
		public static boolean inInLength(String src,int len){
			if (strIsNullOrEmpty(src)) {
				return false;
			}

			// Only a strictly smaller byte length passes: "abc" with len 3 gives false, with len 4
			// true.
			if (getLengthAsByte(src) < len)
				return true;
			return false;
		}
		
		public static int getLengthAsByte(String str) {
			// getBytes() uses the platform default charset, so under UTF-8 a character such as 中
			// counts as three bytes.
			return Util.strIsNullOrEmpty(str) ? 0 : str.getBytes().length;
		}
		
		/**
		 * 区间数字范围
		 * @param src
		 * @param startLength
		 * @param endLength 
		 * @return
		 */
		
		public static boolean isNumber(String src,int startLength,int endLength) {
			boolean success = false;
			if(!strIsNullOrEmpty(src)) {
				// With startLength 2 and endLength 4 the pattern is ^\d{2,4}$, accepting "12" and
				// "1234" but not "1" or "12345"; no sign or dot is allowed.
				Pattern p = Pattern.compile("^\\d{"+startLength+","+endLength+"}$");
				Matcher m = p.matcher(src);
				success = m.matches();
			}
			return success;
		}
		
		/**
		 * 检查double区间范围
		 * @param src
		 * @param min
		 * @param max
		 */
		
		public static boolean isInDouble(double src,double min,double max) {
			if (src >= min && src <= max) {
				return true;
			}
			return false;
		}
		
		/**
		 * 检查int区间范围
		 * @param src
		 * @param min
		 * @param max
		 */
		
		public static boolean isInInt(int src,int min,int max) {
			if(src >= min && src <= max)
				return true;
			return false;
		}

		
		public static boolean isInLong(long src, long min, long max) {
			if (src >= min && src <= max)
				return true;
			return false;
		}
		
		/**
		 * 固定正整数长度
		 * @param src
		 * @param length
		 * @return
		 */
		
		public static boolean isNumber(String src,int length){
			return isNumber(src, length,length);
		}
		
		public static boolean isNumber(String src){
			if(strIsNullOrEmpty(src)){
				return false;
			}
			// Digits, an optional single dot, then optional digits: "12", "12." and "12.5" pass;
			// "-1", ".5" and "1.2.3" fail.
			return src.matches("^[0-9]+\\.?[0-9]*$");
		}
		
		/**
		 * 
		 * @param src
		 * @param Length
		 * @param decimalLength
		 * @return
		 */
		public static boolean isDouble(String src,int Length,int decimalLength) {
			boolean success = false;
			if(!strIsNullOrEmpty(src) && Length >= decimalLength) {
				// Length is the total digit budget; with Length 5 and decimalLength 2 this allows
				// an optional minus, up to 3 integer digits and up to 2 decimals, so "-123.45"
				// passes and "1234" fails. A decimalLength above Length returns false.
				String doubleValue = "^(-?\\d{0,"+(Length-decimalLength)+"})(\\.\\d{0,"+decimalLength+"})?$";
				
				Pattern p = Pattern.compile(doubleValue);
				Matcher m = p.matcher(src);
				success = m.matches();
			}
			return success;
		}
		
		public static boolean isPositiveNumber(String src){
			String pattern = "^\\d+\\.?\\d*";
			// String.matches anchors both ends; a null src throws NullPointerException, since no
			// empty check comes first.
			return src.matches(pattern);
		}
		
		/**
		 * 四舍五入
		 * @param num
		 * @param format 保留的小数位数
		 * @return
		 */
		
		public static String roundDouble(double num,int format){
			// For format 2 the pattern is "#.##"; DecimalFormat rounds half-even and drops
			// trailing zeros, so 3.14159 gives "3.14" and 2.5 gives "2.5".
			String formatStr = "#";
			if(format > 0){
				formatStr = formatStr.concat(ConstantHelper.SplitMark.POINT);
				for(int i = 0;i< format;i++){
					formatStr = formatStr.concat("#");
				}
				DecimalFormat df = new DecimalFormat(formatStr);
				return df.format(num);
			}else{
				// A zero or negative format skips rounding and passes the raw value to
				// UtilConvert.toString.
				return UtilConvert.toString(Double.valueOf(num));
			}
		}
		
		public static Number getMaxOrMin(Number[] numArray,String mathValue){
			Number compareNum = null;
			int length = numArray.length;
			if(length > 0){
				// Sorting a clone leaves the caller's array unchanged. Arrays.sort needs mutually
				// comparable elements, so mixing Integer and Double throws ClassCastException.
				// {3,1,2} sorts to {1,2,3}, giving 3 for MAX_VALUE and 1 for MIN_VALUE. An empty
				// array or any other key returns null.
				Number[] tsTemp = numArray.clone();
				Arrays.sort(tsTemp);
				if(mathValue.equals(ConstantHelper.MathValue.MAX_VALUE)){
					compareNum = tsTemp[length-1];
				}else if(mathValue.equals(ConstantHelper.MathValue.MIN_VALUE)){
					compareNum = tsTemp[0];
				}
			}
			return compareNum;
		}
		
		/**
		 * The variance is the population form, dividing by length: {2,4} has sum 6, average 3 and
		 * variance (1+1)/2 = 1. An empty array or an unknown key returns 0.
		 */
		public static double getSumOrAvgOrVar(Number[] numArray,String mathValue){
			double compareNum = 0;
			int length = numArray.length;
			if(length > 0){
				double sum = 0;
				for (Number element : numArray) {
					sum += UtilConvert.toDouble(element, 0.00);
				}
				if(mathValue.equals(ConstantHelper.MathValue.SUM_VALUE)){
					compareNum = sum;
				}else if(mathValue.equals(ConstantHelper.MathValue.AVG_VALUE)){
					compareNum = sum/length;
				}else if(mathValue.equals(ConstantHelper.MathValue.VARIANCE_VALUE)){
					double avgNum = sum/length;
					double tempSum = 0,temp = 0;
					for(int i = 0; i < length; i++){
						temp = UtilConvert.toDouble(numArray[i], 0.00) - avgNum;
						tempSum += temp * temp;
					}
					compareNum = tempSum/length;
				}
			}
			return compareNum;
		}
		/**
		 * 根据需要的长度生成固定长度的随机数
		 * @param len
		 * @return
		 */
		public static String getRandom(int len){
			// The millisecond time is followed by a random int, which may be negative, and the
			// text is cut to len. With a 13-digit timestamp and len 15, the result is the
			// timestamp plus the int's first two characters, which can include '-'.
			StringBuffer buf = new StringBuffer(new Date().getTime()+"");
			Random r =new Random();
			buf.append(r.nextInt());
			if(buf.toString().length()> len) {
				return buf.substring(0,len);
			}
			return buf.toString();
		}
		/**
		 * 返回一个唯一的UUID
		 * 
		 * @return String
		 */
		public static String getUUID() {
			return java.util.UUID.randomUUID().toString();
		}
		
		
		public static String getOnlyID() {
			// 取系统当期时间：年月日时分秒
			Date d = new Date();
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.setTime(d);
			// 年
			String year = String.valueOf(cal.get(java.util.Calendar.YEAR));
			// 月
			String month;
			// Calendar.MONTH is zero-based, hence the +1; each field is zero-padded to two digits.
			int temp = cal.get(java.util.Calendar.MONTH) + 1;
			if (temp < 10) {
				month = "0" + String.valueOf(temp);
			} else {
				month = String.valueOf(temp);
			}
			// 日
			String day;
			temp = cal.get(java.util.Calendar.DAY_OF_MONTH);
			if (temp < 10) {
				day = "0" + String.valueOf(temp);
			} else {
				day = String.valueOf(temp);
			}
			// 时
			String hour;
			temp = cal.get(java.util.Calendar.HOUR_OF_DAY);
			if (temp < 10) {
				hour = "0" + String.valueOf(temp);
			} else {
				hour = String.valueOf(temp);
			}
			// 分
			String minute;
			temp = cal.get(java.util.Calendar.MINUTE);
			if (temp < 10) {
				minute = "0" + String.valueOf(temp);
			} else {
				minute = String.valueOf(temp);
			}
			// 秒
			String sec;
			temp = cal.get(java.util.Calendar.SECOND);
			if (temp < 10) {
				sec = "0" + String.valueOf(temp);
			} else {
				sec = String.valueOf(temp);
			}
			// 随机数
			double ran = 0;
			// Looping until the value lies in [10000, 100000) guarantees five integer digits.
			// substring(0,4) keeps the first four, so 53817.29 gives "5381". The id is 14
			// date-time digits plus these 4, 18 characters in all.
			while (true) {
				ran = Math.random() * 100000;
				if (ran >= 10000)
					break;
			}
			String ranStr = String.valueOf(ran);
			ranStr = ranStr.substring(0, 4);
			String id = year + month + day + hour + minute + sec + ranStr;
			return id;
		}
		
		/**
		 * 是否是汉字
		 * 
		 * @param c
		 * @return
		 */
		@SuppressWarnings("unused")
		public static boolean isChinese(char c) {
			// The char code is compared inclusively against the range parsed from hex 4e00 to
			// 9fa5; a surrogate char falls outside it.
			int v = c;
			int bottom = Integer.parseInt("4e00", 16);
			int top = Integer.parseInt("9fa5", 16);
			if (v >= bottom && v <= top) {
				return true;
			}
			return false;
		}
		
		/**
		 * 给一个数组追加一个元素
		 * 
		 * @param arr
		 * @param key
		 * @return
		 */
		public static String[] addStr2Array(String[] arr, String key) {
			// A null or empty arr yields a one-element array holding key; otherwise a copy one
			// element longer gets key at the end.
			if(!arrayIsNotEmpty(arr))
				return new String[]{key};
			
			int len = arr.length;
			String[] newArr = new String[len + 1];
			System.arraycopy(arr, 0, newArr, 0, len);
			newArr[len] = key;
			return newArr;
		}
		
		/**
		 * 在数组的指定位置插入一个元素
		 * 
		 * @param arr
		 * @param key
		 * @param pos
		 * @return
		 */
		public static String[] addStr2Array(String[] arr, String key, int pos) {
			if(!arrayIsNotEmpty(arr))
				return new String[]{key};
			int len = arr.length;
			// pos is clamped into [0, len]: {"a","b","c"} with "x" at pos 1 becomes
			// {"a","x","b","c"}, and pos 9 appends.
			if (pos < 0) {
				pos = 0;
			}
			if (pos > len) {
				pos = len;
			}

			String[] newArr = new String[len + 1];

			System.arraycopy(arr, 0, newArr, 0, pos);
			newArr[pos] = key;
			System.arraycopy(arr, pos, newArr, pos + 1, len - pos);
			
			return newArr;
		}
		
		/**
		 * 替换目标字符
		 * @param src 源
		 * @param target 依次替换 {0}、{1}… 的字符
		 * @return
		 */
		
		public static String replace(String src,String...target){
			
			// Every occurrence of each placeholder is replaced, in index order:
			// replace("{0}-{1}-{0}", "a", "b") gives "a-b-a". A target containing a later
			// placeholder such as "{1}" is replaced again by the next pass.
			for (int i = 0;i<target.length;i++) {
				src = src.replace("{"+i+"}", target[i]);
			}
			
			return src;
		}
		
		/**
		 * 删除数组中的某个成员
		 * 
		 * @param str
		 * @param pos
		 * @return
		 */
		public static String[] cutStr4Array(String[] str, int pos) {
			if(!arrayIsNotEmpty(str))
				return new String[]{};
			
			int len = str.length;
			// pos is clamped into [0, len-1], so exactly one element is removed: {"a","b","c"}
			// with pos 5 gives {"a","b"}.
			if (pos < 0) {
				pos = 0;
			}
			if (pos >= len) {
				pos = len - 1;
			}

			String[] newStr = new String[len - 1];
			System.arraycopy(str, 0, newStr, 0, pos);
			System.arraycopy(str, pos + 1, newStr, pos, len - pos - 1);
			return newStr;
		}
		
		/**
		 * The first constructor returned by getConstructors is used with arg when its parameter
		 * count is nonzero and equals arg.length; otherwise the no-argument constructor is used.
		 * The reflection API fixes no order for that array. With no public constructor, entity
		 * stays null.
		 */
		@SuppressWarnings("unchecked")
		public static <T> T creatEntity(ResultSet rs, Class<T> t,
				Object... arg) throws Exception {
			// 判断是否有带参数的构造函数，若有，则调用构造函数初始化entry
			
			Constructor<?>[] cs = t.getConstructors();
			T entity = null;
			if (cs.length != 0) {
				// 默认取第一个构造函数
				Constructor<?> c = cs[0];
				Class<?>[] cl = c.getParameterTypes();
				if (cl != null && cl.length > 0
						&& arg.length == cl.length) {
					entity = (T) c.newInstance(arg);
				} else {
					entity = t.newInstance();
				}
			}

			// 根据field获取方法名字 set+filedName（首字母大写）
			Field[] fields = t.getDeclaredFields();
			// 获取实体类所有方法
			Method[] mds = t.getDeclaredMethods();
			for (Field field : fields) {
				// Setters are found by capitalising the field name, so userName maps to
				// setUserName. The first declared method with that name is taken, whatever its
				// parameters. Fields without one are skipped, and inherited fields and methods are
				// not considered.
				String methodName = "set"
						+ field.getName().substring(0, 1).toUpperCase()
						+ field.getName().substring(1);
				Method method = null;
				for (Method md : mds) {
					if (md.getName().equals(methodName)) {
						method = md;
						break;
					}
				}
				if (method == null)
					continue;
				// For primitives this string is e.g. "long", for classes "class java.lang.Long",
				// which is why both equals and endsWith are tested. Each value is read from the
				// column labelled with the field name.
				String filedtype = field.getGenericType().toString();
				// 如果属性为long型
				if (filedtype.endsWith("Long") || filedtype.equals("long")) {
					method.invoke(entity, rs.getLong(field.getName()));
				} else if (filedtype.endsWith("Integer") || filedtype.equals("int")) {// 如果属性为int型
					method.invoke(entity, rs.getInt(field.getName()));
				} else if (filedtype.endsWith("Double") || filedtype.equals("double")) {// 如果属性为double型
					method.invoke(entity, rs.getDouble(field.getName()));
				} else if (filedtype.endsWith("Float") || filedtype.equals("float")) {// 如果属性为float型
					method.invoke(entity, rs.getFloat(field.getName()));
				} else if (filedtype.endsWith("Short") || filedtype.equals("short")) {// 如果属性为short型
					method.invoke(entity, rs.getShort(field.getName()));
				} else if (filedtype.endsWith("Byte") || filedtype.equals("byte")) {// 如果属性为byte型
					method.invoke(entity, rs.getByte(field.getName()));
				} else if (filedtype.endsWith("Date")) {// 如果属性为Date型
					method.invoke(entity, rs.getDate(field.getName()));
				} else {// 其余类型按字符串处理
					method.invoke(entity, rs.getString(field.getName()));
				}

			}
			return entity;
		}
		
		public static String getMD5Str(String str){
			MessageDigest messageDigest = null;

			try {
				messageDigest = MessageDigest.getInstance("MD5");
				messageDigest.reset();
				// Any failure here, including a null str, returns "" instead of throwing.
				messageDigest.update(str.getBytes("UTF-8"));
			} catch (Exception e) {
				return "";
			}
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer();
			for (byte element : byteArray) {
				// Each byte is masked to 0–255 and written as two lowercase hex digits, padding
				// with 0, so 0x0A becomes "0a" and the digest is 32 characters long.
				if (Integer.toHexString(0xFF & element).length() == 1) {
					md5StrBuff.append("0").append(
							Integer.toHexString(0xFF & element));
				} else {
					md5StrBuff.append(Integer.toHexString(0xFF & element));
				}

			}

			return md5StrBuff.toString();

		}
	}
