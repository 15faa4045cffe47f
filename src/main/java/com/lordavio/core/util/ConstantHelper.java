/*
 * Shared constants for the util package: a 16 KiB buffer size, uppercase hex digits, and nested
 * groups of separator strings, statistic keys read by Util, date patterns, database type names and
 * file extension lists read by UtilFile. All members are package-private and static final.
 */
package com.lordavio.core.util;

public class ConstantHelper {
	
	static final int BUFFER_SIZE = 16*1024;
	
	/**
	 * Indexed by a nibble value from 0 to 15, so index 10 gives 'A'.
	 */
	static final char[] HEX_DIGIT ={'0','1','2','3','4','5','6','7','8','9','A','B',
									'C','D','E','F'};
	
		class SplitMark{
		
			static final String COMMA = ",";
			
			static final String SINGLE_QUOTES = "'";
			
			static final String DOUBLE_QUOTES = "\"";
			
			static final String EMPTY = "";
			
			static final String SEMICOLON = ";";
			
			static final String COLON = ":";
			
			static final String MINUS = "-";
			
			static final String UNDERLINE = "_";
			
			static final String POINT = ".";
			
			static final String REVERSE_DIVIDE = "\\";
			
			static final String DIVIDE = "/";
			
			static final String ADD = "+";
			
			static final String MULTIPLY = "*";
		
		}
	
		/**
		 * Util.getMaxOrMin and Util.getSumOrAvgOrVar compare their key argument against these with
		 * equals, so callers must pass these exact strings.
		 */
		class MathValue{
			
			static final String MAX_VALUE = "max_value";
			
			static final String MIN_VALUE = "min_value";
			
			static final String AVG_VALUE = "avg_value";
			
			static final String SUM_VALUE = "sum_value";
			
			static final String VARIANCE_VALUE = "variance_value";
		}
	
		class DateFormatStr{
	
			/**
			 * 日期常量
			 */
			static final String YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss";
			
			static final String YYYYMMDD_HHMMSS_CN = "yyyy年MM月dd日  H点m分s秒";
			
			static final String YYYYMMDD = "yyyy-MM-dd";
			
			static final String YYYYMMDD_CN = "yyyy年MM月dd日";
			
			static final String HHMMSS = "HH:mm:ss";
				
			static final String HHMMSS_CN = "HH点mm分ss秒";
		}
	
		class DateTimeStr{
		
		}
	
		class DBType{
			
			static final String OTHER = "other";
			
			static final String ORACLE = "oracle";
			
			static final String MYSQL = "mysql";
			
			static final String SQLSERVER2000 = "sqlserver2000";
			
			static final String SQLSERVER2005 = "sqlserver2005";
				
			static final String DB2 = "db2";
			
		}
		
		class FileExtends 
		{
			/**
			 * Lowercase extensions without dots, separated by SEMICOLON; UtilFile splits them and
			 * matches each as a "." + ext suffix.
			 */
			static final String IMAGE_FILE_EXT = "jpg;jpeg;png;gif;bmp;ico";
			
			static final String EXE_FILE_EXT = "exe;com;bat";
				
		}
}
