package kotlinx.coroutines

internal abstract class be<out J : ba>(
        job: J
) : u(), ap, ax {
    @JvmField
    val b: J = job

    override fun b(): Boolean = true
    override fun d_(): bl? = null

    // Removes this node from the job: resets the state when it holds only this node, else unlinks it from the list
    override fun a() {
        val jobSupport = b as JobSupport
        var state: Any?
        while (true) {
            state = jobSupport.m()
            if (state !is be<*>) break
            // The loop retries only when the swap loses a race. A different node means this one is
            // already gone.
            if (state !== this || JobSupport.d.compareAndSet(jobSupport, state, bg.b())) return
        }
        // A state holding a list is unlinked through c().
        if (state is ax && state.d_() != null) c()
    }
}
