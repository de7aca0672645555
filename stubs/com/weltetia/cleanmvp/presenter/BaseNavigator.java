// Stand-in for the vendor SDK's clean-MVP navigator type (the N type argument of the MVP bases).
package com.weltetia.cleanmvp.presenter;

public interface BaseNavigator {
}
