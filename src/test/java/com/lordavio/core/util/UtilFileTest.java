/*
 * Exercises the file helpers on real disk: extension and content-type lookup, path joining,
 * temp-name generation with its periodic cleanup, stream saving, and folder creation and recursive
 * deletion. Tests that write files use the JUnit-managed directory, except the temp-name test,
 * which works in the helper's own temp folder and removes the file it leaves there.
 */
package com.lordavio.core.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilFileTest {

	/**
	 * JUnit creates a fresh directory for each test and removes it afterwards, so saved files and
	 * folders don't carry over between tests.
	 */
	@TempDir
	Path dir;

	@Test
	void fileTypes() {
		// Extension checks ignore case, so upper-case JPG and BAT still match.
		assertTrue(UtilFile.isImgageFile("Photo.JPG"));
		assertFalse(UtilFile.isImgageFile("notes.txt"));
		assertTrue(UtilFile.isExeFile("run.BAT"));
		assertFalse(UtilFile.isExeFile("run.sh"));
		// Only the text after the last dot counts as the extension; a name with no dot gives an
		// empty string rather than null.
		assertEquals("png", UtilFile.getExtFilename("a.b.png"));
		assertEquals("", UtilFile.getExtFilename("README"));
		assertEquals("image/png", UtilFile.getContentType("x.png"));
		// An unknown extension maps to an empty content type, not null.
		assertEquals("", UtilFile.getContentType("x.doc"));
	}

	@Test
	void combinePath() {
		// Exactly one separator is kept whether both sides, one side or neither side carries a
		// slash; an empty base yields just the second part.
		assertEquals("/a/b", UtilFile.combinePath("/a/", "/b"));
		assertEquals("/a/b", UtilFile.combinePath("/a", "b"));
		assertEquals("b", UtilFile.combinePath("", "b"));
	}

	@Test
	void tempNamesStartWithTodayAndEveryHundredthClearsOlderFiles() throws Exception {
		String temp = UtilFile.getTempPath();
		assertTrue(UtilFile.existsDir(temp));
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The full temp name is the temp folder joined with today's yyyyMMdd stamp.
		assertTrue(UtilFile.getTempFilename().startsWith(UtilFile.combinePath(temp, today)));
		String ext = UtilFile.getTempFile(temp, ".txt");
		// getTempFile returns a bare name rather than a path, and no file of that name may exist
		// in the folder yet.
		assertTrue(ext.endsWith(".txt") && !UtilFile.existsFile(UtilFile.combinePath(temp, ext)));

		// 86400000 ms is one day, so the kept file is stamped yesterday while the old one is
		// stamped far in the past; only the old one is expected to go.
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 86400000L));
		File old = new File(temp, "20000101old");
		File kept = new File(temp, yesterday + "kept");
		assertTrue(old.createNewFile() && kept.createNewFile());
		// A hundred consecutive calls are enough to reach one hundredth call, whatever count
		// earlier calls left behind.
		for (int i = 0; i < 100; i++) {
			// With false the name comes back without the folder prefix, so it starts with the date
			// itself.
			assertTrue(UtilFile.getTempFilename(false).startsWith(today));
		}
		assertFalse(old.exists());
		assertTrue(kept.exists());
		// The cleanup spares this file, so the test removes it from the shared temp folder itself.
		kept.delete();
	}

	@Test
	void saveFileWritesTheStream() throws Exception {
		String target = dir.resolve("out.bin").toString();
		assertTrue(UtilFile.saveFile(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), target));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(Path.of(target)));
		// A missing parent folder makes saveFile report false; it does not create the folder.
		assertFalse(UtilFile.saveFile(new ByteArrayInputStream(new byte[] { 1 }), dir.resolve("missing/out.bin").toString()));
	}

	@Test
	void foldersAndFiles() throws Exception {
		String sub = dir.resolve("sub").toString();
		UtilFile.createFolder(sub);
		assertTrue(UtilFile.existsDir(sub));
		Path a = Files.createFile(dir.resolve("sub/a.txt"));
		Files.createDirectory(dir.resolve("sub/deeper"));
		Path b = Files.createFile(dir.resolve("sub/deeper/b.txt"));
		assertTrue(UtilFile.existsFile(a.toString()));
		// existsFile is false for a directory, so it tells files apart from folders.
		assertFalse(UtilFile.existsFile(sub));

		// Deletion recurses, so a file two levels down is gone as well.
		assertTrue(UtilFile.deleteAllFile(sub));
		assertFalse(Files.exists(a) || Files.exists(b));
		// A path that does not exist yields false.
		assertFalse(UtilFile.deleteAllFile(dir.resolve("missing").toString()));

		Path c = Files.createFile(dir.resolve("c.txt"));
		assertTrue(UtilFile.deleteFile(c.toString()));
		assertFalse(UtilFile.existsFile(c.toString()));
	}
}
