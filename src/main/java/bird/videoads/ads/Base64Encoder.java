/*
 * Encodes bytes as Base64 text using the 65-character alphabet built once in the static
 * initializer. encode takes the input three bytes at a time, packs them into a 24-bit value and
 * writes four characters, using '=' in place of the last one or two when a group is short.
 * decodeTable maps each byte value to its 6-bit digit and is not used by encode.
 */
package bird.videoads.ads;

public class Base64Encoder {
    public static char[] alphabet;
    /**
     * Indexed by character code 0 to 255: 'A'-'Z' give 0-25, 'a'-'z' 26-51, '0'-'9' 52-61, '+' 62,
     * '/' 63, and every other code, '=' included, stays -1.
     */
    public static byte[] decodeTable;

    static {
        // 65 entries: 64 digit characters, then the padding character at index 64.
        char[] digits = new char[65];
        digits[0] = 'A';
        digits[1] = 'B';
        digits[2] = 'C';
        digits[3] = 'D';
        digits[4] = 'E';
        digits[5] = 'F';
        digits[6] = 'G';
        digits[7] = 'H';
        digits[8] = 'I';
        digits[9] = 'J';
        digits[10] = 'K';
        digits[11] = 'L';
        digits[12] = 'M';
        digits[13] = 'N';
        digits[14] = 'O';
        digits[15] = 'P';
        digits[16] = 'Q';
        digits[17] = 'R';
        digits[18] = 'S';
        digits[19] = 'T';
        digits[20] = 'U';
        digits[21] = 'V';
        digits[22] = 'W';
        digits[23] = 'X';
        digits[24] = 'Y';
        digits[25] = 'Z';
        digits[26] = 'a';
        digits[27] = 'b';
        digits[28] = 'c';
        digits[29] = 'd';
        digits[30] = 'e';
        digits[31] = 'f';
        digits[32] = 'g';
        digits[33] = 'h';
        digits[34] = 'i';
        digits[35] = 'j';
        digits[36] = 'k';
        digits[37] = 'l';
        digits[38] = 'm';
        digits[39] = 'n';
        digits[40] = 'o';
        digits[41] = 'p';
        digits[42] = 'q';
        digits[43] = 'r';
        digits[44] = 's';
        digits[45] = 't';
        digits[46] = 'u';
        digits[47] = 'v';
        digits[48] = 'w';
        digits[49] = 'x';
        digits[50] = 'y';
        digits[51] = 'z';
        digits[52] = '0';
        digits[53] = '1';
        digits[54] = '2';
        digits[55] = '3';
        digits[56] = '4';
        digits[57] = '5';
        digits[58] = '6';
        digits[59] = '7';
        digits[60] = '8';
        digits[61] = '9';
        digits[62] = '+';
        digits[63] = '/';
        digits[64] = '=';
        alphabet = digits;
        decodeTable = new byte[256];
        // Filling with -1 first marks every code the loops below leave unset as not a digit.
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }
        for (int c = 'A'; c <= 'Z'; c++) {
            decodeTable[c] = (byte) (c - 'A');
        }
        for (int c = 'a'; c <= 'z'; c++) {
            decodeTable[c] = (byte) (c - 'a' + 26);
        }
        for (int c = '0'; c <= '9'; c++) {
            decodeTable[c] = (byte) (c - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    // Index 64 of the alphabet is the '=' padding character.
    public static char[] encode(byte[] subjectBytes) {
        int input_len = subjectBytes.length;
        // Rounds up to whole groups of four characters, so 4 input bytes give (6/3)*4 = 8
        // characters and empty input gives an empty array.
        int text_len = ((input_len + 2) / 3) * 4;
        char[] text = new char[text_len];
        int j = 0;
        int i = 0;
        while (i < input_len) {
            boolean b1 = false;
            boolean b2 = false;
            // Masking with 255 keeps a negative byte from sign-extending into the higher bits.
            int bits = (subjectBytes[i] & 255) << 8;
            if (i + 1 < input_len) {
                bits |= subjectBytes[i + 1] & 255;
                b1 = true;
            }
            bits <<= 8;
            // i now indexes the group's third byte; the i++ at the loop's end completes the step
            // of three.
            i = i + 2;
            if (i < input_len) {
                bits |= subjectBytes[i] & 255;
                b2 = true;
            }
            // For the single byte 0x4D, bits is 0x4D0000, both flags are false, so the last two
            // characters are '='. After two shifts bits is 0x4D0, which gives 'Q' (16) and then
            // 'T' (19), so the result is "TQ==".
            text[j + 3] = alphabet[b2 ? bits & 63 : 64];
            bits >>= 6;
            text[j + 2] = alphabet[b1 ? bits & 63 : 64];
            bits >>= 6;
            text[j + 1] = alphabet[bits & 63];
            text[j] = alphabet[(bits >> 6) & 63];
            i++;
            j += 4;
        }
        return text;
    }
}
