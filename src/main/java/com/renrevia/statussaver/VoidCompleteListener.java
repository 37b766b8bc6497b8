package com.renrevia.statussaver;

class VoidCompleteListener implements c.a.b.a.j.e<Void> {
    final PhoneAuthActivity activity;

    VoidCompleteListener(PhoneAuthActivity phoneAuthActivity) {
        activity = phoneAuthActivity;
    }

    @Override
    public void a(c.a.b.a.j.k<Void> task) {
        // The result is read and discarded, so completion changes nothing here.
        task.e();
    }
}
