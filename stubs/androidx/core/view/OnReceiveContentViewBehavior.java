/*
 * Stand-in for androidx.core 1.5's OnReceiveContentViewBehavior, the interface that appcompat 1.3.1's
 * AppCompatEditText (and so material's TextInputEditText) implements; the pom pins androidx.core 1.3.2, which
 * lacks it. Only the type is needed to compile. Drop this file once the pom declares androidx.core 1.5.0
 * (its res links with Debian's aapt), which also brings the classes AppCompatEditText builds at run time.
 */
package androidx.core.view;

public interface OnReceiveContentViewBehavior {
}
