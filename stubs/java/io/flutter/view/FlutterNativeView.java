// Stand-in for the Flutter engine's v1 FlutterNativeView (the engine is not served): what a
// ViewDestroyListener is handed when the Flutter view goes.
package io.flutter.view;

public class FlutterNativeView {
}
