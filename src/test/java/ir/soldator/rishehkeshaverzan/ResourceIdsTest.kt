/*
 * Checks that the resource ids in the committed R class match what the resource table resolves at
 * run time.
 */
package ir.soldator.rishehkeshaverzan

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The committed R.java keeps its numbers: each resource the table has sits at R.java's id. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    @Test
    fun theTableGivesEveryResourceItsRJavaId() {
        val resources = Host.app.resources
        var found = 0
        // styleable holds int arrays and attribute indexes, not resource ids, so it is skipped.
        for (type in R::class.java.classes.filter { it.simpleName != "styleable" }) {
            for (field in type.fields) {
                var id = resources.getIdentifier(field.name, type.simpleName, Host.app.packageName)
                // R field names use underscores where resource names may have dots, as in style
                // names, so the dotted form is tried next.
                if (id == 0) id = resources.getIdentifier(field.name.replace('_', '.'), type.simpleName, Host.app.packageName)
                if (id != 0) {
                    assertEquals("${type.simpleName}/${field.name}", field.getInt(null), id)
                    found++
                }
            }
        }
        // This stops the test from passing vacuously when nearly every lookup returns 0.
        assertTrue(found > 500)
    }
}
