// Stand-in for the vendor SDK's activity marker interface, the type the cart calls take.
package com.weltetia.common.frame;

public interface IMyActivity {
}
