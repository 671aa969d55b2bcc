/*
 * Turns a GestureType constant into an engine code in two steps. The GestureOrdinalMaps table
 * first gives a case number for the constant, and the switch then turns that case number into the
 * code.
 */
package com.fenvovel.map.engine;

final class GestureCodeMapper {

    static int gestureToCode(int gesture) {
        // 32 is the result for any case without a branch, such as DEFAULT_CODE (case 8) or a slot
        // left at 0.
        int code = 32;
        // gesture must lie between 1 and the table length, or the lookup throws
        // ArrayIndexOutOfBoundsException. For example, CODE_5 reads case 3 and returns 5.
        switch (GestureOrdinalMaps.$SwitchMap$com$fenvovel$map$engine$GestureType[gesture - 1]) {
            case 1: {
                code = -1;
                break;
            }
            case 2: {
                code = 1;
                break;
            }
            case 3: {
                code = 5;
                break;
            }
            case 4: {
                code = 0;
                break;
            }
            case 5: {
                code = 3;
                break;
            }
            case 6: {
                code = 2;
                break;
            }
            case 7: {
                code = 4;
                break;
            }
            case 9: {
                code = 37;
                break;
            }
            case 10: {
                code = 42;
                break;
            }
            case 11: {
                code = 6;
                break;
            }
        }
        return code;
    }
}
