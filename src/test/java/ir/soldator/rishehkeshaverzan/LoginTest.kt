/*
 * Checks that LoginActivity refuses a login with an empty number by showing an error under the
 * phone field.
 */
package ir.soldator.rishehkeshaverzan

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun anEmptyNumberIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The click runs with no number typed.
        login.findViewById<View>(R.id.btnLogin).performClick()
        val error = login.findViewById<TextInputLayout>(R.id.phoneNumberLayout).error
        assertEquals("شماره موبایل خود را وارد کنید", error.toString())
    }
}
