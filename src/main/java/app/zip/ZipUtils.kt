/*
 * Writes every regular file under a folder into one archive, each under its path relative to that
 * folder, and reads an archive back into a folder, creating parent folders as needed. Folders are
 * never stored as entries, so an empty folder does not survive a round trip.
 */
package app.zip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** Zips the files of a folder (paths relative to it) and unzips an archive into a folder. */
object ZipUtils {
    @JvmStatic
    fun zip(source: File, zipFile: File) {
        // Files are visited top-down, and each entry is opened, filled from its file and closed
        // before the next one starts.
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            source.walkTopDown().filter { it.isFile }.forEach { file ->
                zos.putNextEntry(ZipEntry(file.relativeTo(source).path))
                FileInputStream(file).use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
    }

    @JvmStatic
    fun unzip(zipFile: File, targetDir: File) {
        ZipInputStream(FileInputStream(zipFile)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val out = File(targetDir, entry.name)
                val root = targetDir.canonicalPath
                val path = out.canonicalPath
                // The appended separator keeps a sibling such as /out2 from passing as inside
                // /out; an entry like ../x resolves above the target and stops the whole unzip.
                if (path != root && !path.startsWith(root + File.separator)) {
                    throw SecurityException("Zip entry outside target folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { zis.copyTo(it) }
                }
                entry = zis.nextEntry
            }
        }
    }
}
