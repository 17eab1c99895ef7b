package com.hd.bettafish.wallpapers.best.fish.wallpapers.beautifulfishwallpaper;

/**
 * Parses one comma-separated record of at least eight fields. Spaces are stripped from every field
 * before it is used.
 */
public class atkinson {
    long firstNumber, secondNumber, thirdNumber, fourthNumber, fifthNumber, sixthNumber;

    String nameLower, label;


    public atkinson(String s){
        String[] parts = s.split(",");
        // With fewer than eight fields, all numbers stay zero and both strings stay empty.
        if (parts.length>7) {
            // Fields 0 to 2 must parse as long, and fields 3 and 4 must be non-empty. Otherwise
            // everything falls back to zero and empty.
            if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", "")) && !parts[3].replace(" ", "").equals("") && !parts[4].replace(" ", "").equals("")) {
                firstNumber = Long.parseLong(parts[0].replace(" ", ""));
                secondNumber = Long.parseLong(parts[1].replace(" ", ""));
                thirdNumber = Long.parseLong(parts[2].replace(" ", ""));
                fourthNumber = Long.parseLong(parts[3].replace(" ", ""));
                fifthNumber = Long.parseLong(parts[4].replace(" ", ""));
                // After a successful parse fifthNumber is at least 1, so "0" or "-3" become 1. The
                // fallback paths leave it at 0.
                if(fifthNumber<1) fifthNumber=1;
                sixthNumber = Long.parseLong(parts[5].replace(" ", ""));
                nameLower = parts[6].replace(" ", "").toLowerCase();
                label = parts[7].replace(" ", "");
            }else{
                firstNumber = 0;
                secondNumber = 0;
                thirdNumber = 0;
                fourthNumber = 0;
                fifthNumber= 0;
                sixthNumber = 0;
                nameLower = "";
                label = "";
            }
        }else{
            firstNumber = 0;
            secondNumber = 0;
            thirdNumber = 0;
            fourthNumber = 0;
            fifthNumber= 0;
            sixthNumber = 0;
            nameLower = "";
            label = "";
        }
    }
    /**
     * Accepts only what Long.parseLong accepts: an optional sign and digits within long range. So
     * "" and "12.5" both return false.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
