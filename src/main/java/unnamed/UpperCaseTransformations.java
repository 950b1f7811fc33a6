/*
 * Holds a transformation method that shows text on a single line in upper case.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UpperCaseTransformations {
	public static final class AllCapsTransformationMethod extends
			SingleLineTransformationMethod {

		private Locale locale;

		public AllCapsTransformationMethod(Context context) {
			// The locale is captured once here, so later configuration changes do not affect it.
			locale = context.getResources().getConfiguration().locale;
		}

		@Override
		public final CharSequence getTransformation(CharSequence source, View view) {
			source = super.getTransformation(source, view);
			// Null stays null; otherwise "abc" shows as "ABC", using the captured locale's case
			// rules.
			if (source != null) {
				return source.toString().toUpperCase(locale);
			}
			return null;
		}
	}
}
