/*
 * Records each bridge answer in order. An error keeps its enum, one invoked value is stored as is,
 * and several, or none, are stored as a list. last() returns the newest answer and throws when
 * there is none.
 */
package com.unity3d.ads.api;

import com.unity3d.ads.webview.bridge.WebViewCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The web bridge's callback, keeping each answer: an error, or the invoked values. */
class Answers extends WebViewCallback {
    final List<Object> answers = new ArrayList<>();

    @Override
    public void invoke(Object... params) {
        answers.add(params.length == 1 ? params[0] : Arrays.asList(params));
    }

    @Override
    public void error(Enum error, Object... params) {
        answers.add(error);
    }

    Object last() {
        return answers.get(answers.size() - 1);
    }
}
