package zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

/**
 * ZIP CRC32 utils.
 */
public final class ZipUtils {

    /**
     * Value of the ZIP end-of-central-directory signature.
     */
    public static final int END_SIGNATURE = 0x06054b50;
    /**
     * Length of the ZIP end-of-central-directory header.
     */
    public static final int END_HEADER_SIZE = 22;
    /**
     * Default buffer size for reading files.
     */
    public static final int BUFFER_SIZE = 16 * 1024;

    /**
     * Subset of the ZIP end-of-central-directory header.
     */
    public static class EndRecord {
        /**
         * Size of the central directory
         */
        public long centralDirectorySize;

        /**
         * Offset of the start of central directory, relative to the
         * starting disk number.
         */
        public long centralDirectoryOffset;
    }

    /**
     * Computes the CRC32 of the central directory described by the given
     * record, reusing a single buffer.
     *
     * @param raf the RandomAccessFile
     * @param end the EndRecord
     * @return CRC32 checksum of the central directory
     * @throws IOException on error
     */
    public static long computeCrc(RandomAccessFile raf, EndRecord end)
            throws IOException {
        // Checksums exactly centralDirectorySize bytes starting at centralDirectoryOffset, or
        // fewer if the file ends first.
        CRC32 crc = new CRC32();

        long byteCount = end.centralDirectorySize;
        raf.seek(end.centralDirectoryOffset);
        int readSize = (int) Math.min(BUFFER_SIZE, byteCount);
        // The buffer is always full size; readSize caps each read so bytes past the directory are
        // never included.
        byte[] buffer = new byte[BUFFER_SIZE];
        while (true) {
            int count = raf.read(buffer, 0, readSize);
            // End of file before byteCount reaches zero ends the loop, so a short directory gives
            // the CRC of whatever was read.
            if (count == -1) {
                break;
            }
            crc.update(buffer, 0, count);
            byteCount -= count;
            // With a zero size, readSize is 0, the read returns 0, and this exits with the CRC of
            // no bytes.
            if (byteCount == 0) {
                break;
            }
            readSize = (int) Math.min(BUFFER_SIZE, byteCount);
        }

        final long checksum = crc.getValue();
        return checksum;
    }

    /**
     * ZIP files must have an EndRecord.
     *
     * @param raf the RandomAccessFile
     * @return EndRecord
     * @throws IOException  on error
     * @throws ZipException on error
     */
    public static EndRecord findEndRecord(RandomAccessFile raf)
            throws IOException, ZipException {
        // Last position where a 22-byte end record could start; the scan works backward from here.
        long fileLength = raf.length() - END_HEADER_SIZE;
        if (fileLength < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // Scans back up to 0x10000 bytes, enough to pass a trailing comment of up to 65535 bytes.
        long scanOffset = fileLength - 0x10000;
        if (scanOffset < 0) {
            scanOffset = 0;
        }

        // The ZIP fields are little-endian but readInt is big-endian, so bytes 50 4B 05 06 read as
        // 0x504B0506, which is the reversed constant.
        final int endSignature = Integer.reverseBytes(END_SIGNATURE);
        while (true) {
            raf.seek(fileLength);
            final int fileEndSignature = raf.readInt();
            if (fileEndSignature == endSignature) {
                break;
            }

            // scanOffset itself is still tried before giving up.
            if (--fileLength < scanOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }
        // Read the rest of the structure (Reverse Endianness)
        raf.skipBytes(2);  // disk number
        raf.skipBytes(2);  // disk with central directory
        raf.skipBytes(2);  // number of central directory records on this disk
        raf.skipBytes(2);  // total number of central directory records
        EndRecord endRecord = new EndRecord();
        // Reversed to little-endian, then masked so values above 0x7FFFFFFF stay positive as
        // longs.
        endRecord.centralDirectorySize = Integer.reverseBytes(raf.readInt())  & 0xFFFFFFFFL;
        endRecord.centralDirectoryOffset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
        return endRecord;
    }

    /**
     * Computes a CRC of a zip file by just computing the CRC of its
     * Central Directory.
     *
     * @param f the zip file
     * @return CRC32 of ZIP file CD.
     * @throws IOException on error
     */
    static public long computeFileCrc( File f ) throws IOException {
        long result;

        RandomAccessFile raf = new RandomAccessFile( f, "r" );
        try {
            EndRecord e = findEndRecord(raf);
            result = computeCrc(raf, e);
        } finally {
             raf.close();
        }

        return result;
    }

}
