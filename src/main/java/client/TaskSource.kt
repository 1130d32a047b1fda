package client

import M7.s_2

/** Completes the task [a] of a request. */
class TaskSource<T> {
    @JvmField val a = s_2<T>()
}
