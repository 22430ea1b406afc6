/*
 * Decides whether input looks like an MP4 by peeking at top-level atom headers without consuming
 * the input. It walks atoms inside a search window, steps into moov, and stops at the first
 * fragmentation atom. It checks the ftyp brands against compatibleBrands, the 3gp prefix and,
 * optionally, heic. The answer is true only when a compatible brand was found and the
 * fragmentation seen matches what the caller accepts.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class Mp4Sniffer {

    /**
     * Brands accepted in ftyp, each made of four characters packed big-endian into an int.
     */
    public static final int[] compatibleBrands =
            new int[]{
                    0x69736f6d, // isom
                    0x69736f32, // iso2
                    0x69736f33, // iso3
                    0x69736f34, // iso4
                    0x69736f35, // iso5
                    0x69736f36, // iso6
                    0x69736f39, // iso9
                    0x61766331, // avc1
                    0x68766331, // hvc1
                    0x68657631, // hev1
                    0x61763031, // av01
                    0x6d703431, // mp41
                    0x6d703432, // mp42
                    0x33673261, // 3g2a
                    0x33673262, // 3g2b
                    0x33677236, // 3gr6
                    0x33677336, // 3gs6
                    0x33676536, // 3ge6
                    0x33676736, // 3gg6
                    0x4d345620, // M4V
                    0x4d344120, // M4A
                    0x66347620, // f4v
                    0x6b646469, // kddi
                    0x4d345650, // M4VP
                    0x71742020, // qt
                    0x4d534e56, // MSNV
                    0x64627931, // dby1
                    0x69736d6c, // isml
                    0x70696666, // piff
            };

    public static boolean sniff(
            ExtractorInput input, boolean acceptFragmentedMp4Files, boolean acceptHeic) throws IOException {
        long inputLength = input.getLength();
        // Searches 4096 bytes, or the whole input if its known length is shorter; a length of -1
        // means it is unknown.
        int bytesToSearch = (int) ((inputLength == -1 || inputLength > 4096) ? 4096 : inputLength);
        ParsableByteArray buffer = new ParsableByteArray(64);

        int bytesSearched = 0;
        boolean hasCompatibleBrandInFtypBox = false;
        boolean hasFragmentBox = false;

        while (bytesSearched < bytesToSearch) {
            // Read an atom header.
            int headerSize = 8;
            buffer.reset(headerSize);
            boolean readResult = input.peekFully(buffer.getData(), 0, headerSize, true);
            // Reaching the end of input before a full header ends the scan with what has been
            // found so far.
            if (!readResult) {
                break;
            }
            // The size is an unsigned 32-bit value that covers both header and data.
            long atomSize = buffer.readUnsignedInt();
            int atomType = buffer.readInt();
            if (atomSize == 1) {
                headerSize = 16;
                // The extended atom size is contained in the next 8 bytes.
                input.peekFully(buffer.getData(), 8, 8);
                buffer.setLimit(headerSize);
                atomSize = buffer.readUnsignedLongToLong();
            } else if (atomSize == 0) {
                // The atom extends to the end of the input, if its length is known.
                long fileLength = input.getLength();
                if (fileLength != -1) {
                    // The peek position is already past the header, so adding the header back
                    // gives the whole atom: length 1000 with the header ending at 108 gives 900
                    // bytes starting at offset 100.
                    atomSize = fileLength - input.getPeekPosition() + headerSize;
                }
            }
            if (atomSize < headerSize) {
                // The file is invalid because the atom is too small.
                return false;
            }
            bytesSearched += headerSize;

            // Length of the data after the header; for ftyp it holds the brands, and for other
            // atoms it is skipped.
            int atomDataSize = (int) (atomSize - headerSize);
            if (atomType == 0x6d6f6f76 /* moov */) {
                // We have seen the moov atom. We increase the search size to make sure we don't miss
                // an mvex atom because the moov's contents are after this atom.
                bytesToSearch += (int) atomSize;
                // A 3000-byte moov raises a 4096-byte window to 7096, and the cap below then
                // applies if the input is shorter.
                if (inputLength != -1 && bytesToSearch > inputLength) {
                    // Don't search past the end of the input.
                    bytesToSearch = (int) inputLength;
                }
                // Continuing without skipping the data makes the next header read the moov's first
                // child.
                continue;
            } else if (atomType == 0x6d6f6f66 /* moof */ || atomType == 0x6d766578 /* mvex */) {
                // A moof or mvex atom means the file is fragmented.
                hasFragmentBox = true;
                break;
            } else if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                // The atom extends past the search limit.
                break;
            }

            // The data is counted before it is read or skipped, so the loop test already treats
            // the atom as searched.
            bytesSearched += atomDataSize;
            if (atomType == 0x66747970 /* ftyp */) {
                if (atomDataSize < 8) {
                    // The file is invalid because the ftyp atom does not contain a major brand and a
                    // minor version.
                    return false;
                }
                buffer.reset(atomDataSize);
                input.peekFully(buffer.getData(), 0, atomDataSize);
                // Fields are 4 bytes each: index 0 is the major brand, index 1 the minor version
                // and the rest compatible brands; a trailing partial field is ignored.
                int brandFieldCount = atomDataSize / 4;

                for (int i = 0; i < brandFieldCount; i++) {
                    if (i == 1) {
                        // This index refers to the minorVersion, not a brand, so skip it.
                        buffer.skipBytes(4);
                        continue;
                    }
                    int brand = buffer.readInt();
                    // Shifting off the low byte compares only the top three bytes, so any brand
                    // with that 3gp prefix passes.
                    boolean isCompatible = brand >>> 8 == 0x00336770 /* 3gp */
                            || (acceptHeic && brand == 0x68656963 /* heic */);
                    if (!isCompatible) {
                        for (int compatibleBrand : compatibleBrands) {
                            if (compatibleBrand == brand) {
                                isCompatible = true;
                                break;
                            }
                        }
                    }
                    if (isCompatible) {
                        hasCompatibleBrandInFtypBox = true;
                        // One compatible brand is enough.
                        break;
                    }
                }
                if (!hasCompatibleBrandInFtypBox) {
                    // The file is invalid because ftype does not contain a compatible brand.
                    return false;
                }
            } else if (atomDataSize != 0) {
                // Skips the body of atoms that are not inspected; for ftyp, peekFully above has
                // already moved past the body.
                input.advancePeekPosition(atomDataSize);
            }
        }
        // A compatible ftyp together with moof or mvex passes only when acceptFragmentedMp4Files
        // is true; without either, it passes only when that flag is false.
        return hasCompatibleBrandInFtypBox && hasFragmentBox == acceptFragmentedMp4Files;
    }

    private Mp4Sniffer() {
    }
}
