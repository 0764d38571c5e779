package zip;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The CRC of a zip is the CRC32 of its central directory, found through the end record even
   * when an archive comment follows it.
   */
  @Test
  public void computesCrcOfCentralDirectory() throws Exception {
    String comment = "made by ZipUtilsTest";
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(new ZipEntry("a.txt"));
      zip.write("first entry".getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
      zip.putNextEntry(new ZipEntry("dir/b.txt"));
      zip.write("second entry, a little longer".getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
      zip.setComment(comment);
    }
    byte[] archive = bytes.toByteArray();
    File file = folder.newFile("small.zip");
    Files.write(file.toPath(), archive);

    // End record: 22 bytes before the comment; directory size at +12, offset at +16.
    ByteBuffer end = ByteBuffer.wrap(archive, archive.length - comment.length() - 22, 22)
        .slice().order(ByteOrder.LITTLE_ENDIAN);
    assertEquals(ZipUtils.END_SIGNATURE, end.getInt(0));
    int size = end.getInt(12);
    int offset = end.getInt(16);
    CRC32 expected = new CRC32();
    expected.update(archive, offset, size);

    assertEquals(expected.getValue(), ZipUtils.computeFileCrc(file));
  }
}
