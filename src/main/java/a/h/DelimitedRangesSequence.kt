/*
 * Splits a character sequence lazily into the index ranges between matches reported by a
 * caller-supplied search function. Each iterator holds its own cursor. hasNext and next share the
 * lookahead in calcNext, which fills nextItem and sets nextState, and next resets nextState to -1
 * so the following call searches again. A negative nextSearchIndex marks that the final tail range
 * has been emitted.
 */
package a.h

private class DelimitedRangesSequence(
    private val input: CharSequence,
    private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {

    private val startIndex: Int = 0
    private val limit: Int = 0

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex: Int = currentStartIndex
        private var nextItem: IntRange? = null
        private var counter: Int = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }
            // A search index beyond the input length, reached after an empty match at the end,
            // emits the remaining tail and stops.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = IntRange(currentStartIndex, input.lastIndex)
                nextSearchIndex = -1
                nextState = 1
                return
            }

            val match = getNextMatch(input, nextSearchIndex)
            if (match == null) {
                nextItem = IntRange(currentStartIndex, input.lastIndex)
                nextSearchIndex = -1
                nextState = 1
            } else {
                val (index, length1) = match
                nextItem = if (index > Int.MIN_VALUE) IntRange(currentStartIndex, index - 1) else IntRange.EMPTY
                // A match at index 3 of length 2 yields 0..2, and the next range starts at 5.
                currentStartIndex = index + length1
                // An empty match moves the search on by one so it cannot repeat
                nextSearchIndex = currentStartIndex + if (length1 == 0) 1 else 0
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }
    }
}
