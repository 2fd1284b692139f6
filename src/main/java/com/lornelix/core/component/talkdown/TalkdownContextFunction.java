/*
 * Adapts a one-argument Kotlin function: invoke casts its argument to an Android Context and
 * returns EenTalkdownView.getPermissionRationale for that context.
 */
package com.lornelix.core.component.talkdown;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class TalkdownContextFunction implements Function1 {
    public TalkdownContextFunction() {}

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        return EenTalkdownView.getPermissionRationale(context);
    }

    public TalkdownContextFunction(int i) {}
}
