// Stand-in for the GM store SDK's store types.
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore, ResourcesStore
}
