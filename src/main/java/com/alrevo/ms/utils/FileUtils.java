/*
 * Provides file helpers around an app folder named alreVo on external storage: creating, deleting,
 * clearing, measuring, counting, copying, reading and writing files. The methods are static and
 * independent, except that createDir checks isSDWriteable first and the String form of
 * RecursionDeleteFile delegates to the File form. Most failures are printed and turned into false,
 * 0 or an empty string. copyFile rethrows its IOException, and createSDFile lets createNewFile's
 * IOException through.
 */
package com.alrevo.ms.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;

/**
 * 文件读取工具类
 */
public class FileUtils {
	/**
	 * Computed once when the class loads. The path ends with a slash, so file names are appended
	 * directly.
	 */
	public static final String SDPATH = android.os.Environment
			.getExternalStorageDirectory() + "/alreVo/";
	/**
	 * A URI-form path for image loaders. It is fixed text and does not follow SDPATH.
	 */
	public static final String SDPATH_IMAGELOADER = "file:///mnt/sdcard/alreVo/";
	private int FILESIZE = 4 * 1024;

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * 在SD卡上创建文件
	 * 
	 * @throws IOException
	 */
	public static File createSDFile(String fileName) throws IOException {
		// fileName is relative to SDPATH, and the parent directory must already exist or
		// createNewFile throws IOException. The File is returned even when it already existed,
		// because the boolean result is ignored.
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * 删除SD卡上的文件
	 */
	public static boolean delFile(String fileName) {
		// Takes a full path, unlike createSDFile. A path that does not exist counts as success and
		// returns true.
		boolean flag = true;
		File file = new File(fileName);
		try {
			if (!file.exists()) {
				// 文件不在或者已经成功删除
				return flag;
			}
			flag = file.delete();
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 删除文件夹和文件夹里面的文件
	 * 
	 * @param dirPath
	 */
	public static void RecursionDeleteFile(String dirPath) throws IOException {
		File file = new File(dirPath);

		RecursionDeleteFile(file);
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. When listFiles
	 * returns null or an empty array, only the directory itself is tried. The results of delete
	 * are ignored, so failures are silent.
	 */
	public static void RecursionDeleteFile(File fileOrDirectory) throws IOException {
		if (fileOrDirectory.isDirectory()) {
			File[] files = fileOrDirectory.listFiles();
			if(files == null || files.length == 0){
				fileOrDirectory.delete();
				return;
			}
			for (File child : files) {
				RecursionDeleteFile(child);

			}
			fileOrDirectory.delete();
		} else {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			}
		}

	}

	/**
	 * 清空文件下所有文件，不包含文件夹
	 * 
	 * @param dirPath
	 * @throws IOException
	 */
	public static void clearFiles(String dirPath) throws IOException {
		// Deletes only regular files directly inside dirPath; subdirectories and their contents
		// stay. A missing path returns quietly.
		File file = new File(dirPath);
		if (!file.exists()) {
			return;
		}

		if (file.isDirectory()) {
			File[] list = file.listFiles();
			for (int i = 0; i < list.length; i++) {
				if(list[i].isFile()){
					list[i].delete();
				}
			} // for end
		}// if end

		return;
	}

	/**
	 * 判断sdcard卡是否存在，并且是可写的
	 */
	public static boolean isSDWriteable() {
		// True only when the external storage state is MEDIA_MOUNTED.
		return !(!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) || Environment.MEDIA_MOUNTED_READ_ONLY
				.equals(Environment.getExternalStorageState()));
	}

	/**
	 * 在SD卡上创建目录
	 */
	public static boolean createDir(String dirPath) {
		// Returns true only when the directory was newly created. It returns false when storage is
		// not writable, when the directory already exists, or when mkdirs fails.
		boolean bool = false;
		if (isSDWriteable()) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				try {
					bool = dir.mkdirs();
				} catch (Exception e) {
					bool = false;
					e.printStackTrace();
				}

			}

			return bool;
		}
		return bool;
	}

	/**
	 * 取得文件大小
	 * 
	 * @param f
	 * @return
	 * @throws Exception
	 */
	public static long getDirSize(File f) throws Exception {
		// f must be a listable directory, because a null listFiles result would throw. Sizes are
		// summed recursively; example: a 10-byte file plus a subdirectory holding a 5-byte file
		// gives 15.
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}

		return size;
	}

	/**
	 * 取得文件绝对路径下的文件个数
	 * 
	 * @param strPath
	 * @return
	 */
	public static int getFileNum(String strPath) {
		// Counts regular files in all subdirectories but not the directories themselves. A missing
		// path gives 0.
		int num = 0;
		File dir = new File(strPath);
		if (dir.exists()) {
			File[] files = dir.listFiles();

			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();

				if (files[i].isDirectory()) {
					num += getFileNum(files[i].toString() + "/");
				} else if (files[i].isFile()) {
					num += 1;
				}

			}
		}
		return num;
	}

	public static void copyFile(String oldPath, String newPath)
			throws IOException {
		// Creates the missing parent directories first, then copies the whole file with one
		// transferTo. Both channels are closed in finally, and any IOException is printed and
		// rethrown.
		File newPathFile = new File(newPath);
		File parent = newPathFile.getParentFile();
		if(!parent.exists()){
			parent.mkdirs();
		}
		FileChannel in = null;
		FileChannel out = null;

		try {
			in = new FileInputStream(oldPath).getChannel();
			out = new FileOutputStream(new File(newPath)).getChannel();

			long size = in.size();
			in.transferTo(0, size, out);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
		}
	}

	/**
	 * Gives 0 for a missing path or a directory.
	 */
	public static long getLength(String fileName) {
		File file = new File(fileName);
		if (file.exists() && file.isFile())
			return file.length();
		return 0L;
	}

	public static String getStringFromFile(String newsFilePath) {
		// Reads in 1024-byte chunks, turns each chunk into text with the default charset, then
		// URL-decodes the whole text as UTF-8. Any exception, including one from decoding, returns
		// an empty string.
		byte[] buffer = new byte[1024];
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(newsFilePath);
			StringBuilder sb = new StringBuilder();
			int len;
			while ((len = fileInputStream.read(buffer)) != -1) {
				sb.append(new String(buffer, 0, len));
			}
			String ret = sb.toString();
			ret = URLDecoder.decode(ret, "utf-8");
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	public static boolean isFileExist(String path) {
		File file = new File(path);
		return file.exists();
	}

	public static String getFileName(String pathandname) {
		File fullFile = new File(pathandname);
		return fullFile.getName();
	}

	public static String getExtensionName(String filename) {
		// Requiring dot > 0 makes a name that only starts with a dot, such as ".profile", give an
		// empty string. The result keeps the dot: "a.tar.gz" gives ".gz".
		int dot = filename.lastIndexOf(".");
		if (dot > 0) {
			return filename.substring(dot, filename.length());
		}
		return "";
	}
	
	
	 public static String getExtension(String url,String defaultValue) {
		 // Takes the text from the last dot and cuts it at a following "?". Example: "img.png?x=1"
		 // gives ".png". An empty url, or one with no dot, gives defaultValue.
		 String extention = defaultValue;
		 if (url.length() > 0){
		 int lastPoint = url.lastIndexOf(".");
		 if(lastPoint >= 0){
		 extention = url.substring(lastPoint);
		 int indexQ = extention.indexOf("?");
		 if(indexQ > 0){
		 extention = extention.substring(0,indexQ);
		 }
		 }
		 }
		 return extention;
		 }
	 
	 
	 public static void writeTextToFile(String newsFilePath, String newsStr) {
		
	 // FileWriter replaces any existing content and writes with the default charset. Errors are
	 // printed only, so the caller gets no signal of failure.
	 FileWriter fileWriter = null;
	 try {
		fileWriter = new FileWriter(newsFilePath);
		 fileWriter.write(newsStr);
		 fileWriter.flush();
	} catch (IOException e) {
		e.printStackTrace();
	} finally {
		if (fileWriter != null) {
			try {
				fileWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	 }
	

}
