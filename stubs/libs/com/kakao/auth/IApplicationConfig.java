// Stand-in for the Kakao SDK (com.kakao): answers as a sign-in service with no Kakao account available
// here (not the real library).
package com.kakao.auth;

import android.app.Activity;
import android.content.Context;

public interface IApplicationConfig {

    Activity getTopActivity();

    Context getApplicationContext();
}
