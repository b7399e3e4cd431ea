package com.dranotra.pmart.Proccesser;

/**
 * Phone number rule: digits only, a leading 0, 10 or 11 digits in all.
 */
public class ChechPhone {

    public boolean checkPhoneNumber(String phone) {
        return phone.matches("0[0-9]{9,10}");
    }
}
