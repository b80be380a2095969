package bird.videoads.ads;

/**
 * Encodes bytes with the standard Base64 alphabet.
 */
public class Base642 {
    public static char[] alphabet;
    public static byte[] decodeTable;

    static {
        // 65 entries: 64 digit characters, then the padding character at index 64. Char literals
        // used as indices are their code values, so ' ' is 32 and '@' is 64.
        char[] cArr = new char[65];
        cArr[0] = 'A';
        cArr[1] = 'B';
        cArr[2] = 'C';
        cArr[3] = 'D';
        cArr[4] = 'E';
        cArr[5] = 'F';
        cArr[6] = 'G';
        cArr[7] = 'H';
        cArr[8] = 'I';
        cArr[9] = 'J';
        cArr[10] = 'K';
        cArr[11] = 'L';
        cArr[12] = 'M';
        cArr[13] = 'N';
        cArr[14] = 'O';
        cArr[15] = 'P';
        cArr[16] = 'Q';
        cArr[17] = 'R';
        cArr[18] = 'S';
        cArr[19] = 'T';
        cArr[20] = 'U';
        cArr[21] = 'V';
        cArr[22] = 'W';
        cArr[23] = 'X';
        cArr[24] = 'Y';
        cArr[25] = 'Z';
        cArr[26] = 'a';
        cArr[27] = 'b';
        cArr[28] = 'c';
        cArr[29] = 'd';
        cArr[30] = 'e';
        cArr[31] = 'f';
        cArr[' '] = 'g';
        cArr['!'] = 'h';
        cArr['\"'] = 'i';
        cArr['#'] = 'j';
        cArr['$'] = 'k';
        cArr['%'] = 'l';
        cArr['&'] = 'm';
        cArr['\''] = 'n';
        cArr['('] = 'o';
        cArr[')'] = 'p';
        cArr['*'] = 'q';
        cArr['+'] = 'r';
        cArr[','] = 's';
        cArr['-'] = 't';
        cArr['.'] = 'u';
        cArr['/'] = 'v';
        cArr['0'] = 'w';
        cArr['1'] = 'x';
        cArr['2'] = 'y';
        cArr['3'] = 'z';
        cArr['4'] = '0';
        cArr['5'] = '1';
        cArr['6'] = '2';
        cArr['7'] = '3';
        cArr['8'] = '4';
        cArr['9'] = '5';
        cArr[':'] = '6';
        cArr[';'] = '7';
        cArr['<'] = '8';
        cArr['='] = '9';
        cArr['>'] = '+';
        cArr['?'] = '/';
        cArr['@'] = '=';
        alphabet = cArr;
        // Any byte outside the Base64 alphabet maps to -1.
        decodeTable = new byte[256];
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }
        for (int i2 = 65; i2 <= 90; i2++) {
            decodeTable[i2] = (byte) (i2 - 65);
        }
        for (int i3 = 97; i3 <= 122; i3++) {
            // Lowercase follows the 26 uppercase letters, so 'a' maps to 26.
            decodeTable[i3] = (byte) ((i3 + 26) - 97);
        }
        for (int i4 = 48; i4 <= 57; i4++) {
            // Digits follow, so '0' maps to 52. '+' and '/' below take the last two values, 62 and
            // 63.
            decodeTable[i4] = (byte) ((i4 + 52) - 48);
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
    }

    // Index 64 of the alphabet is the '=' padding character.
    public static char[] encode(byte[] subjectBytes) {
        int input_len = subjectBytes.length;
        // Every started group of 3 bytes becomes 4 characters. For example, 4 input bytes give
        // (4+2)/3*4 = 8 characters.
        int text_len = ((input_len + 2) / 3) * 4;
        char[] text = new char[text_len];
        int j = 0;
        int i = 0;
        // Each pass reads up to 3 bytes into 24 bits and writes 4 characters from the right. i
        // moves by 3 and j by 4.
        while (i < input_len) {
            boolean b1 = false;
            boolean b2 = false;
            int i2 = (subjectBytes[i] & 255) << 8;
            int i3 = i + 1;
            if (i3 < input_len) {
                i2 |= subjectBytes[i3] & 255;
                b1 = true;
            }
            int i4 = i2 << 8;
            i = i + 2;
            if (i < input_len) {
                i4 |= subjectBytes[i] & 255;
                b2 = true;
            }
            int j2 = j + 3;
            // The last character is padding when there is no third byte. The one before it is
            // padding when there is no second byte.
            text[j2] = alphabet[b2 ? i4 & 63 : 64];
            int i5 = i4 >> 6;
            int j3 = j + 2;
            char[] cArr = alphabet;
            text[j3] = cArr[b1 ? i5 & 63 : 64];
            int i6 = i5 >> 6;
            text[j + 1] = alphabet[i6 & 63];
            text[j] = alphabet[(i6 >> 6) & 63];
            i++;
            j += 4;
        }
        return text;
    }
}
