// Stand-in for the GM store SDK's top-up listener.
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
