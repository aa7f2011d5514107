// Stand-in for the HTTP client's headers (package Jb): the names and values in order.
package Jb

class w_2(val namesAndValues: Array<String?>)
