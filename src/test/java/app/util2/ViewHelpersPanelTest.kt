/*
 * Covers ViewHelpers both as a panel base class and as a holder of static helpers that build
 * loaders, Gson adapter factories, share intents, state actions and dialogs. A small Panel
 * subclass supplies a fixed root view, so the constraint methods can run against a fresh
 * ConstraintSet and the result can be read back per view id. Activity-based tests build a
 * FragmentActivity with Robolectric and inspect the activity it started or the fragments its
 * manager holds.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.GsonBuilder
import modeldialog.ModelDialogFragment
import dialogmodel.DialogModel
import filesharing.FileSharer
import filesharing.MimeType
import layoutproviders.LayoutProvider
import loaderparams.LoaderParams
import loaders.LoaderFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import panelmodels.PanelModel
import ru.alfabank.mobile.front.middle.schema.presets.PresetsComponent
import stateactionfactory.StateActionFactory
import statemodels.ActiveState

@RunWith(RobolectricTestRunner::class)
class ViewHelpersPanelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The id the constraint methods give to the anchor view. Its constraints are read back under
     * this number.
     */
    private val anchor = 2131363378
    /**
     * The root's id, 10, is what getViewId returns when not overridden.
     */
    private val root = View(context).apply { id = 10 }

    /**
     * Supplies only what the base class needs to place one root view. bindModel does nothing, and
     * addToParent adds the root directly.
     */
    private open class Panel(private val root: View) : ViewHelpers() {
        override fun bindModel(model: PanelModel) {}
        override fun addToParent(parent: ConstraintLayout) = parent.addView(root)
        override fun getLayoutProvider() = object : LayoutProvider {}
        override fun getRootView() = root
    }

    /**
     * Each call starts from an empty ConstraintSet, so only the constraints applied in the lambda
     * appear.
     */
    private fun layout(apply: (ConstraintSet) -> Unit) = ConstraintSet().also(apply)
    private fun ConstraintSet.of(id: Int) = getConstraint(id).layout

    @Test
    fun applyConstraintsPinsTheRootToTheParentBottomAndTheAnchorAboveTheViewId() {
        val parent = ConstraintLayout(context)
        val panel = object : Panel(root) { override fun getViewId() = 20 }
        val set = layout { panel.applyConstraints(parent, it) }
        // 0 is ConstraintSet.PARENT_ID, so the root's bottom, start and end are all pinned to the
        // parent.
        assertEquals(listOf(0, 0, 0), listOf(set.of(10).bottomToBottom, set.of(10).startToStart, set.of(10).endToEnd))
        // The anchor follows getViewId, the root keeps its own id.
        assertEquals(20, set.of(anchor).bottomToTop)
        assertEquals(10, Panel(root).getViewId())
    }

    @Test
    fun topBottomAndFullConstraintsClearTheOldBottomsFirst() {
        val parent = ConstraintLayout(context)
        val panel = Panel(root)
        // applyConstraints runs first so the test can see the top variant clear both bottom links
        // before pinning the root's top to the parent's bottom.
        val top = layout { panel.applyConstraints(parent, it); panel.applyTopConstraints(parent, it) }
        assertEquals(ConstraintSet.UNSET, top.of(anchor).bottomToTop)
        assertEquals(ConstraintSet.UNSET, top.of(10).bottomToBottom)
        assertEquals(0, top.of(10).topToBottom)

        // The bottom variant moves the anchor from the view's top to the parent's bottom and
        // likewise clears the root's bottom link.
        val bottom = layout { panel.applyConstraints(parent, it); panel.applyBottomConstraints(parent, it) }
        assertEquals(ConstraintSet.UNSET, bottom.of(anchor).bottomToTop)
        assertEquals(0, bottom.of(anchor).bottomToBottom)
        assertEquals(0, bottom.of(10).topToBottom)

        // Side 4 is ConstraintSet.BOTTOM and 0 is PARENT_ID. The anchor starts pinned to the
        // parent's bottom so the test can see applyFullConstraints replace that with bottom-to-top
        // of the root.
        val full = layout { it.connect(anchor, 4, 0, 4); panel.applyFullConstraints(parent, it) }
        assertEquals(ConstraintSet.UNSET, full.of(anchor).bottomToBottom)
        assertEquals(10, full.of(anchor).bottomToTop)
        assertEquals(listOf(0, 0, 0), listOf(full.of(10).bottomToBottom, full.of(10).startToStart, full.of(10).endToEnd))
    }

    @Test
    fun removeFromParentTakesTheRootViewOut() {
        val parent = ConstraintLayout(context)
        val panel = Panel(root)
        panel.addToParent(parent)
        panel.removeFromParent(parent)
        assertEquals(0, parent.childCount)
        // Default sign-in options give no required scopes.
        assertTrue(panel.getRequiredScopes(GoogleSignInOptions()).isEmpty())
    }

    @Test
    fun buildClientFallsToCreateClientWhichThrowsUntilOverridden() {
        // Empty implementations serve only as values that are passed through unchanged.
        val settings = object : c9.b_2 {}
        val callbacks = object : d7.k {}
        val failures = object : d7.l {}
        val client = object : d7.c_2 {}
        val looper = Looper.getMainLooper()
        val panel = object : Panel(root) {
            override fun createClient(
                context: Context, looper: Looper, clientSettings: c9.b_2, options: Any?,
                connectionCallbacks: d7.k, connectionFailedListener: d7.l
            ) = client
        }
        // buildClient hands its arguments to createClient and returns that result.
        assertSame(client, panel.buildClient(context, looper, settings, null, callbacks, failures))
        assertThrows(UnsupportedOperationException::class.java) {
            // Without an override, createClient throws UnsupportedOperationException.
            Panel(root).buildClient(context, looper, settings, null, callbacks, failures)
        }
    }

    @Test
    fun buildLoaderDropsTheCallbackWhenMaskBit8IsSet() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val params = LoaderParams()
        val callback: Function2<Any?, Any?, Any?> = { a, _ -> a }
        // With mask 0, the loader keeps the callback and params and does not show progress.
        val loader = ViewHelpers.buildLoader(LoaderFactory(), activity, params, callback, 0)
        assertSame(callback, loader.callback)
        assertSame(params, loader.params)
        assertFalse(loader.showProgress)
        // 8 or 2 is 10. The 8 bit is set, so the callback is dropped even with another bit
        // present.
        assertNull(ViewHelpers.buildLoader(LoaderFactory(), activity, params, callback, 8 or 2).callback)
    }

    open class Shape
    class Circle(val radius: Int) : Shape()
    class Square(val side: Int) : Shape()

    @Test
    fun presetsFactoryReadsAndWritesTheRegisteredSubtypes() {
        /**
         * Shape is the base type, "circle" is the default preset, and each preset name maps to one
         * subtype.
         */
        val component = PresetsComponent(
            Shape::class.java, "circle",
            listOf(PresetsComponent.Preset("circle", Circle::class.java), PresetsComponent.Preset("square", Square::class.java))
        )
        val gson = GsonBuilder().registerTypeAdapterFactory(ViewHelpers.createPresetsAdapterFactory(component)).create()
        /**
         * The preset field picks the subtype, and the remaining fields fill it.
         */
        assertEquals(4, (gson.fromJson("""{"preset":"square","side":4}""", Shape::class.java) as Square).side)
        // No preset named: the default one.
        assertEquals(3, (gson.fromJson("""{"radius":3}""", Shape::class.java) as Circle).radius)
        /**
         * Serializing through the base type writes the preset name before the subtype's own
         * fields.
         */
        assertEquals("""{"preset":"square","side":2}""", gson.toJson(Square(2), Shape::class.java))
    }

    @Test
    fun shareFileStartsAChooserForASendOfTheUri() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val uri = Uri.parse("content://files/report.pdf")
        // Expected: a chooser titled Share with FLAG_ACTIVITY_NEW_TASK set, wrapping a SEND intent
        // for the uri.
        ViewHelpers.shareFile(FileSharer(), activity, uri, MimeType("application/pdf"), "Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        // The uri is also expected in clipData, because FLAG_GRANT_READ_URI_PERMISSION on an
        // intent applies to the URIs in its clip data.
        assertEquals(uri, send.clipData!!.getItemAt(0).uri)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun selectStateActionGoesToTheFirstActiveStateElseOffersAll() {
        val first = ActiveState()
        // A list of mixed types in which only the first ActiveState should be chosen, even though
        // a second one follows.
        val states = listOf("closed", first, 3, ActiveState())
        val action = ViewHelpers.selectStateAction(StateActionFactory(), states)
        assertSame(first, action.active)
        assertSame(states, action.states)
        val none = listOf("closed", 3, null)
        // With no ActiveState in the list, active is null and the same list is still offered as
        // the states.
        assertNull(ViewHelpers.selectStateAction(StateActionFactory(), none).active)
        assertSame(none, ViewHelpers.selectStateAction(StateActionFactory(), none).states)
    }

    @Test
    fun showModelDialogShowsOneDialogPerTag() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val model = DialogModel("Title", "Message", "OK")
        // With the cancelable argument false, the dialog must not be cancelable, and the model is
        // passed through the fragment's arguments.
        ViewHelpers.showModelDialog(activity, model, "key", false, "tag")
        // Idling the main looper lets the pending fragment transaction run so the dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.findFragmentByTag("tag") as ModelDialogFragment
        assertTrue(shown.dialog!!.isShowing)
        assertFalse(shown.isCancelable)
        assertEquals(model, shown.requireArguments().getSerializable(ModelDialogFragment.ARG_MODEL, DialogModel::class.java))

        // A second call with the same tag must not add another fragment, so the manager still
        // holds only the first dialog.
        ViewHelpers.showModelDialog(activity, model, "key", true, "tag")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(shown), activity.supportFragmentManager.fragments)
    }
}
