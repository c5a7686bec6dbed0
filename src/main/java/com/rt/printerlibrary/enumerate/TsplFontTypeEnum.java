package com.rt.printerlibrary.enumerate;

/**
 * Declaration order fixes ordinal(), so append new fonts rather than inserting them.
 */
public enum TsplFontTypeEnum {
    /**
     * The numbers in the name are the font's cell size, in the order given.
     */
    Font_8x12_For_English_Number, // Built-in font for English & numbers
    Font_12x20_For_English_Number, // Built-in font for English & numbers
    Font_16x24_For_English_Number, // Built-in font for English & numbers
    Font_24x32_For_English_Number, // Built-in font for English & numbers
    Font_32x48_For_English_Number, // Built-in font for English & numbers
    /**
     * This uses the same naming but is the OCR-A face rather than a general font.
     */
    Font_14x19_For_English_Number,  // OCRA font
    Font_14x25_For_English_Number,  // OCRB font


    /**
     * It sits after the OCR fonts, so its ordinal does not follow size order.
     */
    Font_21x27_For_English_Number, // Built-in font for English & numbers
    Font_TST24_BF2_For_Traditional_Chinese, // Built-in font for traditional Chinese
    Font_TST16_BF2_For_Traditional_Chinese, // Built-in font for traditional Chinese
    /**
     * This is a traditional Chinese font addressed by telecom code.
     */
    Font_TTT24_BF2_For_Traditional_Chinese_TelcomCode, // Built-in font for traditional Chinese Telecom Code

    /**
     * The number after TSS is the font size variant, running from 12 to 72.
     */
    Font_TSS12_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS16_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS24_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS32_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS48_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS64_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese
    Font_TSS72_BF2_For_Simple_Chinese, // Built-in font for Simple Chinese

    Font_KS24_For_Korea, // Built-in font for Korean

    Font_ARABIC_13,  // Built-in font for Arabic
    Font_Cyrillic_14, // Built-in font for Cyrillic

}
