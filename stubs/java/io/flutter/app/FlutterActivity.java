// Stand-in for the Flutter v1 embedding's FlutterActivity (the engine is not served): an activity
// where Flutter would draw; the subclasses here use only the Activity side of it.
package io.flutter.app;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
