// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime), a replacement
// written for this project. Finds the binding class generated for a layout by the layout's name
// (grid_item_layout -> <package>.databinding.GridItemLayoutBinding) and calls its static
// inflate(LayoutInflater, ViewGroup, boolean).
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.InvocationTargetException

object DataBindingUtil {

    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): T {
        val context = inflater.context
        val resources = context.resources
        val simpleName = resources.getResourceEntryName(layoutId)
            .split('_')
            .filter { it.isNotEmpty() }
            .joinToString("") { it.replaceFirstChar { c -> c.uppercaseChar() } } + "Binding"
        // The application id usually equals the package of the generated classes; if it was
        // renamed, the resources' package is the other place to look.
        val packages = linkedSetOf(context.packageName, resources.getResourcePackageName(layoutId))
        val loader = context.classLoader ?: DataBindingUtil::class.java.classLoader
        val bindingClass = packages.firstNotNullOfOrNull { pkg ->
            try {
                Class.forName("$pkg.databinding.$simpleName", true, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        } ?: throw IllegalArgumentException(
            "No binding class $simpleName for layout ${resources.getResourceName(layoutId)}"
        )
        val method = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        val binding = try {
            method.invoke(null, inflater, parent, attachToParent)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
