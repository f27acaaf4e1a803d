// Stand-in for the Insider SDK's gender values (com.useinsider:insider is not served here).
package com.useinsider.insider;

public enum InsiderGender {
    FEMALE,
    MALE
}
