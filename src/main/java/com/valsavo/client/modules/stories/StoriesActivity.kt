/*
 * Shows a run of story pages one at a time, with a segmented progress bar, moving on when a
 * countdown ends or when the user taps. onCreate picks the first unviewed page, and showStory
 * binds it and starts a CountDownTimer. The timer's ticks fill the page's segment, and its finish
 * calls goToNextStory. Touch listeners pause the timer on press; on release they either run the
 * tap action or, after a hold of more than 200 ms, resume with the remaining time. Page changes
 * use fade-out/fade-in animations, and isAnimating and isStoryChangePending decide whether a
 * change animates or is applied at once. Positions and viewModel.currentPage are 1-based, while
 * list indexes and segment indexes are position minus 1.
 */
package com.valsavo.client.modules.stories

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.valsavo.android.iot.api.personal.stories.Story
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityStoriesBinding
import com.valsavo.client.ui.custom.AnimationFinishListener
import com.valsavo.client.utils.connection.NetworkStatusTracker

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class StoriesActivity : BaseActivity() {

    private val binding: ActivityStoriesBinding by viewBinding(CreateMethod.INFLATE)
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    private val viewModel: StoriesViewModel by viewModel()

    private var segmentTimer: CountDownTimer? = null
    /**
     * Milliseconds left in the current segment as of the last tick; startSegmentTimer with no
     * argument resumes from this value.
     */
    private var remainingTime: Long = 10L
    private var isPaused = false
    private var pauseJob: Job? = null

    private var currentStory: Story? = null
    /**
     * True from the start of a fade-out until getAnimJob has waited out both the fade-out and
     * fade-in durations.
     */
    var isAnimating: Boolean = false
    /**
     * When set, the fade-out listener swaps in its story on finish; clearing it stops an outdated
     * transition from overwriting a story already shown directly.
     */
    private var isStoryChangePending = false
    private var animJob: Job? = null

    companion object {
        fun newInstance(context: Context): Intent =
            Intent(context, StoriesActivity::class.java).apply {
                // Needed when the intent is started from a context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }

    // A touch held longer than 200 ms counts as a pause instead of a tap
    private fun startPauseJob(): Job = lifecycleScope.launch {
        delay(200)
        isPaused = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only schedules closing, so the setup below still runs.
        if (!networkStatusTracker.checkActiveConnection()) finish()
        setContentView(binding.root)
        setClickListeners()

        viewModel.stories?.let { stories ->
            // Start from the first story not yet viewed; nothing left to show closes the screen
            val firstUnviewed = stories.pages.firstOrNull { !it.viewed } ?: return finish()
            viewModel.currentPage = firstUnviewed.position
            // Position is 1-based, so the page at position 3 is pages[2].
            val initialStory = stories.pages[viewModel.currentPage - 1]
            startWithStory(initialStory, stories.pages.size)
        }
    }

    private fun startWithStory(story: Story, pagesTotal: Int) {
        binding.progressStories.setCountSegment(pagesTotal)
        showStory(story)
    }

    private fun showStory(story: Story) {
        currentStory = story
        viewModel.currentPage = story.position
        binding.apply {
            title.text = story.title
            text.text = story.text
            actionStories.visibility = if (story.actionButtonText.isNullOrBlank()) View.GONE else View.VISIBLE
            if (story.actionButtonText != null) actionStories.text = story.actionButtonText
            imageStories.load(story.imageUrl)
            // The segment's maximum is in seconds, 10 if unset, for segment index position - 1.
            progressStories.setMaxProgress(story.timeToNext?.toFloat() ?: 10f, viewModel.currentPage - 1)
        }
        // Seconds to milliseconds, e.g. timeToNext 5 gives a 5000 ms segment.
        startSegmentTimer((story.timeToNext ?: 10) * 1000L)
    }

    private fun startSegmentTimer(timeInMillis: Long? = null) {
        segmentTimer?.cancel()
        val totalTime = timeInMillis ?: remainingTime
        // Ticks every 50 ms, and each tick records the remaining time so a pause can resume from
        // it.
        segmentTimer = object : CountDownTimer(totalTime, 50) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                // Elapsed seconds, e.g. timeToNext 5 with 3200 ms left gives 5 - 3.2 = 1.8.
                binding.progressStories.setProgress(
                    (currentStory?.timeToNext ?: 10).minus(millisUntilFinished / 1000f),
                    currentStory?.position?.minus(1) ?: 0
                )
            }

            override fun onFinish() {
                goToNextStory()
            }
        }.start()
    }

    private fun goToNextStory() {
        viewModel.stories?.let { stories ->
            currentStory ?: return
            // Because currentPage is 1-based, pages[currentPage] is the next page; on the last
            // page (currentPage == size) the screen closes instead.
            if (viewModel.currentPage < stories.pages.size) {
                if (currentStory?.viewed == false) viewModel.storyMarkAsViewed()
                showStoryWithAnimation(stories.pages[viewModel.currentPage], false)
            } else {
                finishStories()
            }
        }
    }

    private fun goToPreviousStory() {
        viewModel.stories?.let { stories ->
            currentStory ?: return
            if (viewModel.currentPage > 1) {
                // The previous page's index, e.g. currentPage 3 gives pages[1], which is position
                // 2.
                animatePreviousStory(stories.pages[viewModel.currentPage - 2])
            } else {
                val timeToNext = currentStory?.timeToNext
                // On the first page, going back restarts its segment from full time.
                startSegmentTimer(timeToNext?.times(1000L) ?: (10 * 1000L))
            }
        }
    }

    private fun setClickListeners() {
        binding.apply {
            // A tap outside the buttons only resumes the timer from where the press stopped it.
            root.setOnTouchListener(createTouchListener { startSegmentTimer(null) })
            nextBtn.setOnTouchListener(createTouchListener { goToNextStory() })
            prevBtn.setOnTouchListener(createTouchListener { goToPreviousStory() })
            closeBtn.setOnClickListener { finishStories() }
            actionStories.setOnClickListener { openActionUrl() }
        }
    }

    /**
     * Returns true to consume the event, so ACTION_UP is still delivered after ACTION_DOWN.
     */
    private fun createTouchListener(action: () -> Unit) = View.OnTouchListener { _, e ->
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                segmentTimer?.cancel()
                pauseJob?.cancel()
                pauseJob = startPauseJob()
            }
            MotionEvent.ACTION_UP -> handleTouchRelease(action)
        }
        true
    }

    private fun handleTouchRelease(action: () -> Unit) {
        // A release within 200 ms cancels the pause job before it sets isPaused, so it counts as a
        // tap; a longer hold only resumes the timer.
        if (!isPaused) {
            pauseJob?.cancel()
            action()
        } else {
            isPaused = false
            startSegmentTimer()
        }
    }

    private fun openActionUrl() {
        // With no URL, the action button acts like the next button.
        if (currentStory?.actionButtonUrl.isNullOrBlank()) goToNextStory()
        else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentStory?.actionButtonUrl)))
    }

    private fun showStoryWithAnimation(story: Story, progress: Boolean) {
        val animIn = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_start)
        val animOut = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)
        startStoryTransition(animOut, story, progress)
        animOut.setAnimationListener(createAnimationListener(animIn, story))
    }

    private fun animatePreviousStory(story: Story) {
        val animIn = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_start_invert)
        val animOut = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out_invert)
        startStoryTransition(animOut, story, false)
        animOut.setAnimationListener(createAnimationListener(animIn, story))
    }

    /**
     * The same Animation runs on several views, so the start callback can fire more than once;
     * each call replaces animJob so only one timeout is pending.
     */
    private fun createAnimationListener(nextAnim: Animation, story: Story) = object : AnimationFinishListener() {
        override fun onAnimationStart(anim: Animation) {
            super.onAnimationStart(anim)
            isAnimating = true
            animJob?.cancel()
            animJob = getAnimJob(anim.duration + nextAnim.duration)
        }

        override fun onAnimationFinish(animation: Animation?) {
            // Content is swapped at the end of the fade-out, then the fade-in runs without
            // resetting a segment.
            if (isStoryChangePending) {
                showStory(story)
                startAnimations(nextAnim, null, false)
            }
        }
    }

    // While a transition is still running, the new story is shown at once without animation
    private fun startStoryTransition(animOut: Animation, story: Story, progress: Boolean) {
        if (isAnimating) {
            // The transition already running will not swap in its own story, because this change
            // is applied immediately.
            isStoryChangePending = false
            clearAnimations(progress)
            showStory(story)
        } else {
            isStoryChangePending = true
            // Resets the target story's segment to 0 before the fade-out starts.
            startAnimations(animOut, story.position - 1, progress)
        }
    }

    private fun clearAnimations(progress: Boolean) {
        binding.apply {
            title.clearAnimation()
            text.clearAnimation()
            imageStories.clearAnimation()
            // Visibility comes from the story currently bound, so a hidden action button is left
            // alone.
            if (actionStories.visibility == View.VISIBLE) actionStories.clearAnimation()
            if (progress) {
                progressStories.clearAnimation()
                closeBtn.clearAnimation()
            }
        }
    }

    private fun startAnimations(animation: Animation, segmentIndex: Int?, progress: Boolean) {
        segmentIndex?.let { binding.progressStories.setProgress(0f, it) }
        binding.apply {
            title.startAnimation(animation)
            text.startAnimation(animation)
            imageStories.startAnimation(animation)
            if (actionStories.visibility == View.VISIBLE) actionStories.startAnimation(animation)
            if (progress) {
                progressStories.startAnimation(animation)
                closeBtn.startAnimation(animation)
            }
        }
    }

    /**
     * isAnimating is cleared by this delay rather than by the animation listeners.
     */
    fun getAnimJob(duration: Long) = lifecycleScope.launch {
        delay(duration)
        isAnimating = false
    }

    private fun finishStories() {
        // Earlier pages are marked viewed as they are left in goToNextStory, so only the last page
        // needs marking here.
        if (currentStory?.position == viewModel.stories?.pages?.size && currentStory?.viewed == false) {
            viewModel.storyMarkAsViewed()
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its onFinish cannot call goToNextStory after the activity is
        // destroyed.
        segmentTimer?.cancel()
        segmentTimer = null
    }
}
