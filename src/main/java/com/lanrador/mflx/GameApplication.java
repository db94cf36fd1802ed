package com.lanrador.mflx;

import com.supersdk.application.SuperApplication;

public class GameApplication extends SuperApplication {

}
