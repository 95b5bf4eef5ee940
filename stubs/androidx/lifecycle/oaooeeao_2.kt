// The shrunk name of AndroidX's MutableLiveData that the code uses, with its shrunk method names,
// handing on to the real MutableLiveData (unpacked from lifecycle-livedata-core).
package androidx.lifecycle

open class oaooeeao_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** observe */
    fun aeeaao(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    /** postValue: callers set it from network and database threads too. */
    fun aoeaeoaae(value: T) = postValue(value)

    /** setValue: on the main thread only. */
    fun eoeao(value: T) = setValue(value)

    /** getValue */
    fun eaaooaoeo(): T? = value

    /** removeObservers */
    fun aoeeoeaoea(owner: LifecycleOwner) = removeObservers(owner)
}
