/*
 * Turns possibly null values into usable ones: null becomes the shared empty marker for strings,
 * or the caller's default for doubles.
 */
package com.lordavio.core.util;

public class UtilConvert {
	
		public static String toString(Object obj){
			return Util.isNull(obj) ? ConstantHelper.SplitMark.EMPTY : obj.toString();
		}
		
		public static double toDouble(Number num,double defaultValue){
			return Util.isNull(num) ? defaultValue : num.doubleValue();
		}
	}
