// Stand-in for the channel SDK's application base.
package com.supersdk.application;

import android.app.Application;

public class SuperApplication extends Application {
}
