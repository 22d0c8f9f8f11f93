/*
 * Creates forecasts under Robolectric against TestBackend. A fresh host is made through the
 * backend's /_dev/host call, signed in through LoginActivity's user manager, and sent to the
 * forecast screen by the navigator. call is a bare HTTP helper that parses the reply as JSON and
 * returns its data object when there is one. shownDayPicker reaches the latest
 * DateTimePickerDialog and its private wheel list by reflection, so tests can turn a wheel and
 * press the confirm image.
 */
package fm.qingting.live.page.forecast

import app.databinding.ForecastBinding
import app.databinding.ImageLinearBinding
import app.bottomsheet.BaseBindingBottomSheet
import app.dialog.DateTimePickerDialog
import app.dialog.WheelDialog
import app.json.GsonBuilderProvider
import app.message2.LoginResponse
import fm.qingting.live.R
import fm.qingting.live.TestBackend
import fm.qingting.live.page.album.Gallery
import fm.qingting.live.page.login.LoginActivity
import fm.qingting.live.page.record.Podcaster.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A forecast (Navigator.navigateToForecast(FORECAST)): title, a cover picked and cropped, a start time on the picker's wheels. */
@RunWith(RobolectricTestRunner::class)
class ForecastTest {
    @After
    fun tearDown() = TestBackend.endAll()

    @Before
    fun setUp() { TestBackend.server }

    private fun call(method: String, path: String): com.google.gson.JsonObject {
        val c = java.net.URL(TestBackend.server.baseUrl().removeSuffix("/") + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        return com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.let { it.getAsJsonObject("data") ?: it }
    }

    /** A new host logs in and opens the forecast screen as the program does; gives the host, the screen and its binding. */
    private fun openForecastAsNewHost(): Triple<com.google.gson.JsonObject, ForecastActivity, ForecastBinding> {
        // For a non-negative nanoTime, % 89999999 gives 0 to 89999998, and adding 10000000 gives
        // 10000000 to 99999998. That is always eight digits, so each run gets an 11-digit phone
        // starting with 136.
        val host = call("POST", "/_dev/host?phone=136${System.nanoTime() % 89999999 + 10000000}&password=secret1&title=x&nick=caster")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Parses the host's login object as LoginResponse and passes it to onLogin, signing in
        // without the login form.
        login.userManager.onLogin(GsonBuilderProvider.fromJson(host.get("login").toString(), LoginResponse::class.java)!!)
        login.mActivityNavigator.navigateToForecast(ForecastActivity.PageType.FORECAST)
        // navigateToForecast's start is read from the application shadow and matched by component
        // class name.
        val intent = waitFor { shadowOf(login.application).nextStartedActivity?.takeIf { it.component?.className == ForecastActivity::class.java.name } }
        val screen = Robolectric.buildActivity(ForecastActivity::class.java, intent).setup().get()
        val fragment = waitFor { screen.supportFragmentManager.fragments.firstOrNull { it is ForecastFragment } }
        val b = app.base.BaseDataBindingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as ForecastBinding
        return Triple(host, screen, b)
    }

    /** The date-time picker that shows, with its wheels. */
    private fun shownDayPicker(): Pair<List<*>, DateTimePickerDialog> {
        val picker = waitFor { ShadowDialog.getLatestDialog() as? DateTimePickerDialog }
        // wheels is a private field of WheelDialog. Its elements are untyped, so getWheelView is
        // later called on them by reflection.
        val wheels = WheelDialog::class.java.getDeclaredField("wheels").apply { isAccessible = true }.get(picker) as List<*>
        return Pair(wheels, picker)
    }

    @Test
    fun forecastWithCoverAndTomorrowsTimeIsCreatedForTheRoom() {
        val (host, screen, b) = openForecastAsNewHost()
        b.inputField.setText("Sunday night talk")
        Gallery.pickAndCrop(screen) { b.iconView.performClick() }
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[ForecastViewModel::class.java]
        // Waits until the cover URL is an http address, after the cropped cover has come back to
        // the screen.
        waitFor { viewModel.coverUrl.value?.takeIf { it.startsWith("http") } }
        b.tvDate.performClick()
        val (wheels, picker) = shownDayPicker()
        (wheels[0]!!.javaClass.getMethod("getWheelView").invoke(wheels[0]) as com.contrarywind.view.WheelView).currentItem = 1 // the next day
        (BaseBindingBottomSheet::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(picker) as ImageLinearBinding).rightImage.performClick()
        b.actionButton.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(screen.getString(R.string.program_publish_forecast_success), ShadowToast.getTextOfLatestToast())
        // Reads the room's forecasts with the host's own id and access token, taken from its login
        // object.
        val forecasts = host.getAsJsonObject("login").let { call("GET", "/v3/rooms/${host.get("room_id").asString}?user_id=${it.get("id").asString}&access_token=${it.get("access_token").asString}") }.getAsJsonArray("forecasts")
        // The new forecast is expected to be the last in the list.
        assertEquals("Sunday night talk", forecasts.last().asJsonObject.get("title").asString)
    }

    /** A start time set a month ahead, then moved back to today on the picker, stays in this year. */
    @Test
    fun startTimeMovedBackFromNextMonthToTodayKeepsThisYear() {
        val (_, screen, b) = openForecastAsNewHost()
        val viewModel = androidx.lifecycle.ViewModelProvider(screen)[ForecastViewModel::class.java]
        viewModel.setScheduledAt(org.joda.time.DateTime.now().plusMonths(1)) // as a first pick a month ahead sets it
        TestBackend.tap(b.tvDate)
        val (wheels, picker) = shownDayPicker()
        (wheels[0]!!.javaClass.getMethod("getWheelView").invoke(wheels[0]) as com.contrarywind.view.WheelView).currentItem = 0 // today, the first listed day
        TestBackend.tap((BaseBindingBottomSheet::class.java.getDeclaredField("mBinding").apply { isAccessible = true }.get(picker) as ImageLinearBinding).rightImage)
        // Only the date is compared, year included. In December the earlier value falls in January
        // of the next year, so a year kept from it would fail this check.
        assertEquals(org.joda.time.LocalDate.now(), viewModel.scheduledAt.value!!.toLocalDate())
    }
}
