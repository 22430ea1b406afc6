/*
 * Extracts the program clock reference from one transport stream packet. It returns
 * -9223372036854775807 (Long.MIN_VALUE + 1) when the packet is too short, flagged as erroneous, on
 * another PID, or lacks an adaptation field that carries a PCR.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/** Utility methods for parsing MPEG-2 TS container format. */
public final class TimestampParser {
    private TimestampParser() {
    }

    /**
     * Reads the PCR value of the TS packet at {@code searchStartPosition}.
     *
     * @param searchStartPosition Position of the TS packet in {@code sampleData}.
     * @param pcrPid              PID the packet must have.
     * @param sampleData          ParsableByteArray holding the packet.
     * @return The parsed PCR, or -9223372036854775807 if no value is available.
     */
    public static long readPcrTimestamp(int searchStartPosition, int pcrPid, ParsableByteArray sampleData) {
        // Moves the position of sampleData, which is left just after the last byte read, whichever
        // return is taken.
        sampleData.setPosition(searchStartPosition);
        // Start of TS packet plus enough space to read the PCR.
        if (sampleData.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int tsPacketHeader = sampleData.readInt();
        // Transport error indicator is set.
        if ((tsPacketHeader & 0x800000) != 0) {
            return -9223372036854775807L;
        }
        // 13 bits PID exists after 8 bits in the high bits.
        int packetPid = (tsPacketHeader & 0x1FFF00) >> 8;
        if (packetPid != pcrPid) {
            return -9223372036854775807L;
        }
        // 0x20 is the adaptation-field-present bit of the two-bit adaptation field control.
        boolean adaptationFieldExists = (tsPacketHeader & 0x20) != 0;
        if (!adaptationFieldExists) {
            return -9223372036854775807L;
        }
        int adaptationFieldLength = sampleData.readUnsignedByte();
        // Seven bytes cover the flags byte plus the six PCR bytes. They are checked against both
        // the declared field length and the bytes left in the array.
        boolean isFieldLargeEnough = adaptationFieldLength >= 7 && sampleData.bytesLeft() >= 7;
        if (!isFieldLargeEnough) {
            return -9223372036854775807L;
        }
        int adaptationFlags = sampleData.readUnsignedByte();
        boolean pcrFlagSet = (adaptationFlags & 0x10) == 0x10;
        if (!pcrFlagSet) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        sampleData.readBytes(pcrBytes, 0, pcrBytes.length);
        // Only the first 33 bits, the PCR base, are assembled; the six reserved bits and the
        // nine-bit extension are dropped. The 0xFFL masks stop negative bytes from sign-extending.
        // For example, the bytes 00 00 00 01 80 give 2 + 1 = 3.
        long pcrValue =
                ((pcrBytes[0] & 0xFFL) << 25 | (pcrBytes[1] & 0xFFL) << 17 | (pcrBytes[2] & 0xFFL) << 9
                        | (pcrBytes[3] & 0xFFL) << 1 | (pcrBytes[4] & 0xFFL) >> 7);
        return pcrValue;
    }

}
