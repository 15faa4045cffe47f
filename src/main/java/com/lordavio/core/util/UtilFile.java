/*
 * File helpers for checking extensions against ConstantHelper lists, saving streams, joining
 * paths, mapping extensions to content types, and deleting or creating files and folders.
 * Temporary files live under the directory from getTempPath. getTempFilename names them with a
 * yyyyMMdd prefix and uses the shared fileCount so that every 100th call runs deleteTempfile.
 * deleteTempfile removes entries whose names sort before yesterday's date, so the cleanup only
 * works on that naming scheme.
 */
package com.lordavio.core.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public abstract class UtilFile {
		
		/**
		 * 验证下载的文件是否是图片
		 * @param fileName
		 * @return
		 */
		public static boolean isImgageFile(String fileName){
			//验证下载的文件格式
			String[] exts = ConstantHelper.FileExtends.IMAGE_FILE_EXT.split(ConstantHelper.SplitMark.SEMICOLON);
			
			// Lowercasing makes the test case-insensitive, so "Photo.JPG" matches; the extension
			// must follow a dot, so a bare "jpg" does not.
			String file = fileName.toLowerCase();
			
			for (String ext : exts) {
				if(file.endsWith(ConstantHelper.SplitMark.POINT+ext))
					return true;
			}
			
			return false;
		}
		
		public static boolean isExeFile(String fileName){
			//验证下载的文件格式
			String[] exts = ConstantHelper.FileExtends.EXE_FILE_EXT.split(ConstantHelper.SplitMark.SEMICOLON);
			
			String file = fileName.toLowerCase();
			
			for (String ext : exts) {
				if(file.endsWith(ConstantHelper.SplitMark.POINT+ext))
					return true;
			}
			
			return false;
		}
		
		/**
		 * 生成在指定目录下尚不存在的临时文件名
		 * @return
		 */
		
		public static String getTempFile(String path,String extName){
			// Tries 15-character names from Util.getRandom and recurses until one does not exist
			// under path.
			String tempFileName = Util.getRandom(15)+extName;
			
			File file = new File(path+"/"+tempFileName);
			
			if(file.exists()){
				return getTempFile(path,extName);
			}
			return tempFileName;
		}
		
		public static boolean saveFile(InputStream in,String saveFilePath) {
			File outFile = new File(saveFilePath);
			
			try {
				FileOutputStream out = new FileOutputStream(outFile);
				byte[] temp = new byte[1024*10];
				int length = -1;

				// Copies in 10 KiB chunks until read returns -1 or 0. Any exception is printed and
				// reported as false.
				while((length = in.read(temp)) > 0){
					out.write(temp,0,length);
				}

				out.flush();
				out.close();
				in.close();
				
				return true;

			} catch (Exception e) {
				System.out.println(e);
				return false;
			}
		}
		
		public static String getTempPath() {
			
			String propertyfile = "";

			InputStream in = null;
			// Defaults to a "temppath" folder under java.io.tmpdir, which a "temppath" key in the
			// loaded properties overrides. A missing folder is created before returning.
			String temppath = combinePath(System.getProperty("java.io.tmpdir"), "temppath");
			try {
				in = new BufferedInputStream(new FileInputStream(propertyfile));
				Properties p = new Properties();
				try {
					p.load(in);
					if (p.containsKey("temppath")) {
						temppath = p.getProperty("temppath");
					}
				} catch (IOException e) {
				}
			} catch (FileNotFoundException e) {
			}
			if (!existsDir(temppath)) {
				createFolder(temppath);
			}
			return temppath;
		}
		
		public static boolean existsDir(String path){
			File dir = new File(path);
			if (dir.exists() && dir.isDirectory()) {
				return true;
			}
			return false;
		}
		
		public static boolean existsFile(String path){
			File dir = new File(path);
			if (dir.exists() && dir.isFile()) {
				return true;
			}
			return false;
		}

		public static String getTempFilename() {
			return getTempFilename(true);
		}
		
		/**
		 * Counts calls to getTempFilename modulo 100 and is shared by every caller of the class.
		 */
		private static int fileCount = 0;
		
		public static String getTempFilename(boolean fullPath) {
			// 文件名以日期yyyyMMdd开头，便于按日期清理
			fileCount = (++fileCount) % 100;
			if (fileCount == 0) {
				// 删除昨天之前的临时文件
				deleteTempfile();
			}
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateString = formatter.format(new Date());
			// The name is an 8-digit date followed by a 36-character UUID, 44 characters in all;
			// deleteTempfile relies on that date prefix.
			String name = dateString + java.util.UUID.randomUUID().toString();
			if (fullPath) {
				String realPath = getTempPath();
				name = combinePath(realPath, name);
			}
			return name;
		}
		
		private static void deleteTempfile() {
			String folderFullPath = getTempPath();
			File file = new File(folderFullPath);
			if (!file.exists() || !file.isDirectory()) {
				return;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			calendar.add(Calendar.DATE, -1);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			String dateString = formatter.format(calendar.getTime());
			File[] fileList = file.listFiles();
			for (File element : fileList) {
				String name = element.getName();
				// Names are compared lexicographically with yesterday's yyyyMMdd. One starting
				// with an earlier date sorts lower and is deleted. One starting with yesterday's
				// date sorts higher because it is longer, so it is kept.
				if (dateString.compareTo(name) > 0) { // 昨天及之后的不删
					deleteFile(element.getPath());
				}
			}
		}
		
		public static String combinePath(String p1, String p2) {
			if ((p1 == null) || "".equals(p1)) {
				return p2;
			}
			if ((p2 == null) || "".equals(p2)) {
				return p1;
			}

			String path = null;
			// The join gets exactly one separator: "tmp" and "a" gain one between them, and "tmp/"
			// plus "/a" lose one. A null or empty side returns the other side unchanged.
			if ((p1.endsWith(File.separator)) && (!p2.startsWith(File.separator))) {
				path = p1 + p2;
			} else if ((!p1.endsWith(File.separator)) && (p2.startsWith(File.separator))) {
				path = p1 + p2;
			} else if ((!p1.endsWith(File.separator)) && (!p2.startsWith(File.separator))) {
				path = p1 + File.separator + p2;
			} else if ((p1.endsWith(File.separator)) && (p2.startsWith(File.separator))) {
				path = p1 + p2.substring(1);
			}
			return path;
		}
		
		public static String getExtFilename(String filename) {
			String extname = "";
			if (!Util.strIsNullOrEmpty(filename)) {
				// Returns the text after the last dot: "a.tar.gz" gives "gz", while "a." and a
				// name with no dot give "".
				int inx = filename.lastIndexOf(".");
				if (inx != -1) {
					extname = filename.substring(inx+1);
				}
			}
			return extname;
		}
		
		public static String getContentType(String filename) {
			String extname = getExtFilename(filename);
			// The lookup is case-insensitive; an unknown or missing extension yields "".
			extname = extname.toLowerCase();
			if ("bmp".equals(extname)) {
				return "application/x-bmp";
			} else if ("gif".equals(extname)) {
				return "image/gif";
			} else if ("ico".equals(extname)) {
				return "image/x-icon";
			} else if ("jfif".equals(extname)) {
				return "image/jpeg";
			} else if ("jpe".equals(extname)) {
				return "image/jpeg";
			} else if ("jpeg".equals(extname)) {
				return "image/jpeg";
			} else if ("jpg".equals(extname)) {
				return "image/jpeg";
			} else if ("png".equals(extname)) {
				return "image/png";
			} else if ("tif".equals(extname)) {
				return "image/tiff";
			} else if ("tiff".equals(extname)) {
				return "image/tiff";
			}
			return "";
		}
		
		// 删除文件
		public static boolean deleteFile(String filename) {
			try {
				File file = new File(filename);
				if (file.exists()) {
					// The result of File.delete is not consulted; true is returned unless an
					// exception is thrown, including when the file does not exist.
					file.delete();
				}
				return true;
			} catch (Exception ex) {
				return false;
			}
		}
		
		/**
		 * 删除指定文件夹下所有文件
		 * 
		 * @param path
		 *            文件夹完整绝对路径
		 */
		public static boolean deleteAllFile(String path) {
			boolean flag = false;
			File file = new File(path);
			// 判断目录或文件是否存在
			if (file.exists()) {
				flag = true;
				// Only files are deleted; directories, including path itself, remain. The result
				// is true whenever path existed.
				if (file.isDirectory()) { // 为目录时递归删除其下的文件
					File[] fileList = file.listFiles();
					for (File element : fileList) {
						deleteAllFile(element.getPath());
					}
				}
				// 判断是否为文件
				if (file.isFile()) {
					try {
						file.delete();
					} catch (Exception e) {

					}
				}
			}
			return flag;
		}
		
		/**
		 * 创建文件夹
		 * 
		 * @param foldername
		 */
		public static void createFolder(String foldername) {
			try {
				File dirFile = new File(foldername);
				boolean bFile = dirFile.exists();
				if (!bFile) {
					// mkdir creates only the last path element, so nothing is created if a parent
					// is missing; exceptions are ignored.
					bFile = dirFile.mkdir();
				}
			} catch (Exception e) {

			}
		}
}
