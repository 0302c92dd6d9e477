c the kernel's cover of test4.mis, its fold of 2 and 8 into 5 not undone
s mvc 5
v 3 4 5 7 9
